/*
 * Hosts the app's main screen: a toolbar, a navigation drawer, a banner ad and a container into
 * which fragment screens are swapped through Util.openFragment. onCreate wires the drawer links,
 * the notification and sound checkboxes and the toolbar buttons, then adds the first list screen
 * on a fresh start. Back presses and drawer openings share one dispatch on the current fragment's
 * simple class name. Detail-style screens pop the back stack, while top-level list screens either
 * use the default back handling or open the drawer. Several views and the drawer toggle live in
 * static fields so other code can reach them through the class, and they are only set once
 * onCreate has run.
 */
package com.caltezo.hashtag_roundup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Sellebex.Constant;
import com.HttpNetwork.Network;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.quarevex.AboutUsFragment;
import com.quarevex.ActiveHashtagFragment;
import com.quarevex.BestOfListsFragment;
import com.quarevex.BlogFragment;
import com.quarevex.DailyScheduleFragment;
import com.quarevex.FeedbackFragment;
import com.quarevex.ProfileFragment;
import com.quarevex.ProfileNewFragment;
import com.quarevex.SettingFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zennenex.SessionManager;
import com.zennenex.Util;
import com.utils.SmoothActionBarDrawerToggle;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set to the running instance in onCreate and returned by getInstance, so it is null until the
     * first onCreate and then points at the most recently created instance.
     */
    static MainActivity context;
    private CoordinatorLayout coordinateLayout;
    private android.support.v7.widget.Toolbar toolbar;
    /**
     * Static so that onBackPressed, opendrawer and code outside this class share one drawer and
     * toggle. Both are reassigned on every onCreate.
     */
    public static DrawerLayout drawer;
    public static ActionBarDrawerToggle toggle;
    private AdView mAdView;
    public static TextView name;
    /**
     * These reflect the flags stored in SessionManager, where the string "1" means on and any
     * other stored value means off.
     */
    public static CheckBox checkBoxNotification,checkBoxSound;
    private LinearLayout active_hash_tag,daily_schedule,best_of_list,blog;
    private TextView versionCode;
    public static String checknotificationData="";
    public static ImageView toolbarBackIcon;
    /**
     * Same instance as context, but typed so the support action bar can be reached.
     * showAlertDialog1 launches LoginActivity from it.
     */
    public static AppCompatActivity activity;
    public static Context getInstance() {
        return context;
    }


    /**
     * Order matters here: views are looked up only after setContentView, and the static activity
     * field is set before the support action bar is used through it further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        activity = this;
        context = this;
        versionCode=(TextView)findViewById(R.id.versionCode);
        name=(TextView)findViewById(R.id.name);
        Log.e("data==", SessionManager.getNotification());
        checkBoxNotification=(CheckBox)findViewById(R.id.checkBoxNotification);
        checkBoxSound=(CheckBox)findViewById(R.id.checkBoxSound);
        if(SessionManager.getNotification().equalsIgnoreCase("1")){
            SessionManager.savenotification("1");

        }
        if(SessionManager.getSounds().equalsIgnoreCase("1")){
            SessionManager.saveSOund("1");

        }

        // Any stored value other than "1" leaves the box unchecked. The notification box below
        // follows the same rule.
        if(SessionManager.getSounds().equalsIgnoreCase("1")){
            checkBoxSound.setChecked(true);
        }else{
            checkBoxSound.setChecked(false);
        }
        if(SessionManager.getNotification().equalsIgnoreCase("1")){
            checkBoxNotification.setChecked(true);
        }else{
            checkBoxNotification.setChecked(false);
        }
        // Each click stores the new state twice, in the in-memory Constant flag and in
        // SessionManager as "1" or "0", and then builds a Network object tagged "notification".
        // Both branches build the same request, so only the saved value differs between them.
        checkBoxNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(checkBoxNotification.isChecked()){
                    Constant.notificationFlag = true;
                    SessionManager.savenotification("1");
                    new Network(MainActivity.this , "notification" ,"","" , "" ,"" , "" ,"");
                } else{

                    Constant.notificationFlag = false;
                    SessionManager.savenotification("0");
                    new Network(MainActivity.this , "notification" ,"","" , "" ,"" , "" ,"");
                }

            }
        });
        // Mirrors the notification box for sound, using the "sound" tag and
        // Constant.notificationSoundsFlag.
        checkBoxSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBoxSound.isChecked()){
                    Constant.notificationSoundsFlag = true;
                    SessionManager.saveSOund("1");
                    new Network(MainActivity.this , "sound" ,"","" , "" ,"" , "" ,"");
                } else{
                    Constant.notificationSoundsFlag = false;
                    SessionManager.saveSOund("0");
                    new Network(MainActivity.this , "sound" ,"","" , "" ,"" , "" ,"");
                }

            }
        });

        mAdView = (AdView)findViewById(R.id.adView);
        System.out.println("");
        // A default AdRequest with no extra targeting loads the banner into the adView slot.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A plain toggle is installed and synced first. The SmoothActionBarDrawerToggle built
        // below then replaces it as the drawer listener.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        coordinateLayout = (CoordinatorLayout) findViewById(R.id.coordinateLayout);

        // Passing the toolbar lets this toggle drive the toolbar's navigation icon. Its overrides
        // reset that icon to the menu drawable when the drawer closes or slides.
        toggle = new SmoothActionBarDrawerToggle(this, drawer,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                // Makes onCreateOptionsMenu run again, so the options menu is rebuilt after the
                // drawer closes.
                supportInvalidateOptionsMenu();
                drawer.closeDrawer(GravityCompat.START);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
                drawer.closeDrawer(navigationView);
            }



            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
                // Opening the drawer runs the same fragment-name dispatch as back navigation. On a
                // detail screen, this pops the back stack as the drawer opens.
                opendrawer();


            }

            @Override
            public void onDrawerSlide(final View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Hides any soft keyboard as soon as the drawer starts to move, so the keyboard
                // does not cover it.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(drawer.getWindowToken(), 0);
                // slide the main content along with the drawer
                float moveFactor = (drawerView.getWidth() * slideOffset);
                // slideOffset runs from 0 when closed to 1 when open. With a 300px-wide drawer at
                // offset 0.5, the content shifts 150px right and stays flush with the drawer edge.
                coordinateLayout.setTranslationX(moveFactor);
                // Keeps the drawer drawn above the shifted content, and requestLayout applies the
                // new child order.
                drawer.bringChildToFront(drawerView);
                drawer.requestLayout();

                getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);



            }
        };


        // The smooth toggle now receives drawer events. syncState aligns its indicator with the
        // drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);




        navigationView.getHeaderView(0);
        active_hash_tag=(LinearLayout)findViewById(R.id.active_hash_tag);
        daily_schedule=(LinearLayout)findViewById(R.id.daily_schedule);
        best_of_list=(LinearLayout)findViewById(R.id.best_of_list);
        blog=(LinearLayout)findViewById(R.id.blog);
        toolbarBackIcon=(ImageView) findViewById(R.id.toolbarBackIcon);

        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar icon acts as back when more than one entry is on the back stack and as the
        // drawer button otherwise. For example, a count of 2 pops a screen, while a count of 1 or
        // 0 opens the drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("cek", "home selected");
                int count = getSupportFragmentManager().getBackStackEntryCount();

                if (count > 1) {
                    drawer.closeDrawer(GravityCompat.START);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_btn);  // set a custom icon for back press
                    onBackPressed();
                } else {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        // Each drawer link first clears the whole back stack, then replaces the container with the
        // chosen top-level screen and closes the drawer.
        active_hash_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm =getSupportFragmentManager();
                // popBackStack is asynchronous, so the count does not change inside the loop. With
                // 3 entries, the loop queues 3 pops, which together empty the stack.
                for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                Util.openFragment(MainActivity.this,new ActiveHashtagFragment(),"Active Games","replace");
                drawer.closeDrawer(GravityCompat.START);
            }
        });
        daily_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm =getSupportFragmentManager();
                for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                Util.openFragment(MainActivity.this,new DailyScheduleFragment(),"The Days Schedule","replace");
                drawer.closeDrawer(GravityCompat.START);
            }
        });
        best_of_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm =getSupportFragmentManager();
                for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                Util.openFragment(MainActivity.this,new BestOfListsFragment(),"Best of lists","replace");
                drawer.closeDrawer(GravityCompat.START);
            }
        });
        blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other links, Blog is not reopened when a BlogFragment is already in
                // the container, so its back stack and state are kept. The drawer still closes
                // either way.
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container);
                if (!(frag instanceof BlogFragment)) {
                    FragmentManager fm =getSupportFragmentManager();
                    for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    Util.openFragment(MainActivity.this,new BlogFragment(), "Blog","replace");
                }

                drawer.closeDrawer(GravityCompat.START);
            }
        });

        // Runs only on a fresh start. After recreation the fragment manager restores the
        // container, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Util.openFragment(this,new ActiveHashtagFragment(),"Active Games","add");
        }

        // Builds a "sound" Network object on every creation, through a constructor that takes one
        // more empty argument than the checkbox handlers pass.
        new Network(this , "sound" ,"","" , "" ,"" , "" ,"","");
        // If getPackageInfo throws NameNotFoundException, the trace is printed and setText is
        // skipped, so the version label keeps its layout text.
        try {
            this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode.setText("Hashtag v3.0");
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates all of the custom back handling. While it equals 1 the fragment-name dispatch runs,
     * and any other value makes onBackPressed do nothing at all.
     */
    public static int backStep = 1;
    FragmentManager fragmentManager;
    /**
     * Decides what back does from the visible fragment's simple class name, compared ignoring
     * case. Detail screens and the profile, about, settings and feedback screens pop one
     * back-stack entry and re-sync the toggle. The four top-level lists defer to the default back
     * behaviour, and an unknown name only gets the drawer closed and the icon reset.
     */
    @Override
    public void onBackPressed() {
        if (backStep == 1) {
            drawer.closeDrawer(GravityCompat.START);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            String fragementName = "";
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // With no visible fragment in the container, the activity is finished. The name then
            // stays empty and matches no branch below.
            try {
                if (currentFragment != null && currentFragment.isVisible()) {
                    Class fragmentClass = currentFragment.getClass();
                    fragementName = fragmentClass.getSimpleName();
                } else {
                    finish();
                }
            } catch (Exception e1) {

            }
            // Read before any pop happens, so a count of 0 means the back stack was empty when
            // back was pressed; in that case the menu icon is restored at the end.
            int count = getSupportFragmentManager().getBackStackEntryCount();


            // Looked up again by id; this is the same layout that the static drawer field holds.
            DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);


            // Detail branches pop the top entry and re-sync the toggle, so the toolbar indicator
            // matches the screen underneath.
            if (fragementName.equalsIgnoreCase("ActiveGameDetails")) {
                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();
            } else if (fragementName.equalsIgnoreCase("ActiveHashtagFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);

                // Top-level screens use the default handling, which pops the fragment back stack
                // if it has entries and otherwise finishes the activity.
                super.onBackPressed();


            } else if (fragementName.equalsIgnoreCase("BestOfListDetails")) {


                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();

                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            } else if (fragementName.equalsIgnoreCase("BestOfListsFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);

                super.onBackPressed();


            } else if (fragementName.equalsIgnoreCase("BlogDetailFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            } else if (fragementName.equalsIgnoreCase("BlogFragment")) {

                drawer_layout.closeDrawer(GravityCompat.START);

                super.onBackPressed();


            } else if (fragementName.equalsIgnoreCase("DailyScheduleDetails")) {
                drawer_layout.closeDrawer(GravityCompat.START);

                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            } else if (fragementName.equalsIgnoreCase("ProfileFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            }else if (fragementName.equalsIgnoreCase("ProfileNewFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            }else if (fragementName.equalsIgnoreCase("AboutUsFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            }else if (fragementName.equalsIgnoreCase("SettingFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            } else if (fragementName.equalsIgnoreCase("DailyScheduleFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);

                super.onBackPressed();


            } else if (fragementName.equalsIgnoreCase("FeedbackFragment")) {


                drawer_layout.closeDrawer(GravityCompat.START);


                getSupportFragmentManager().popBackStack();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toggle.syncState();

            }
            if (count == 0) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

            }
        }
    }
    /**
     * Runs once the drawer has opened and mirrors onBackPressed's name dispatch without closing
     * the drawer. Detail and profile-style screens pop one back-stack entry, while the four
     * top-level lists call openDrawer, which keeps the drawer open. With no visible fragment the
     * name stays empty, so only the icon reset happens.
     */
    public void opendrawer(){

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String fragementName="";
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (currentFragment != null&& currentFragment.isVisible()) {
            Class fragmentClass = currentFragment.getClass();
            fragementName=fragmentClass.getSimpleName();
        }


        int count=getSupportFragmentManager().getBackStackEntryCount();


        if (fragementName.equalsIgnoreCase("ActiveGameDetails")) {
            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        } else if (fragementName.equalsIgnoreCase("ActiveHashtagFragment")) {
            drawer.openDrawer(GravityCompat.START);
        } else if (fragementName.equalsIgnoreCase("BestOfListDetails")) {
            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        } else if (fragementName.equalsIgnoreCase("BestOfListsFragment")) {
            drawer.openDrawer(GravityCompat.START);
        } else if (fragementName.equalsIgnoreCase("BlogDetailFragment")) {
            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        } else if (fragementName.equalsIgnoreCase("BlogFragment")) {
            drawer.openDrawer(GravityCompat.START);
        } else if (fragementName.equalsIgnoreCase("DailyScheduleDetails")) {

            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        } else if (fragementName.equalsIgnoreCase("ProfileFragment")) {

            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        }else if (fragementName.equalsIgnoreCase("ProfileNewFragment")) {

            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        }else if (fragementName.equalsIgnoreCase("AboutUsFragment")) {

            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        }else if (fragementName.equalsIgnoreCase("SettingFragment")) {

            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        } else if (fragementName.equalsIgnoreCase("DailyScheduleFragment")) {

            drawer.openDrawer(GravityCompat.START);
        }else if (fragementName.equalsIgnoreCase("FeedbackFragment")) {

            getSupportFragmentManager().popBackStack();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toggle.syncState();
        }
        if(count==0){
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        }
    }
    /**
     * The menu depends on Constant.IS_LOOGED_THROUGH. Only "App_Login", in any letter case, gets
     * the main menu; null or any other value gets menu_withoutprofile.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (Constant.IS_LOOGED_THROUGH!=null&&Constant.IS_LOOGED_THROUGH.equalsIgnoreCase("App_Login")) {
            getMenuInflater().inflate(R.menu.main, menu);
        }else{
            getMenuInflater().inflate(R.menu.menu_withoutprofile, menu);
        }
        return true;
    }

    /**
     * Every item first sets the adjust-resize soft input mode. Profile, edit-profile and settings
     * always replace the container, while about and feedback skip the replace when that screen is
     * already showing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        switch (item.getItemId()) {
            case R.id.action_profile:
                Util.openFragment(MainActivity.this, new ProfileNewFragment(),"Profile","replace");
                return true;

            case R.id.action_edit_profile:
                Util.openFragment(MainActivity.this, new ProfileFragment(),"Edit profile","replace");
                return true;

            // Logout depends on how the user signed in. Twitter and Facebook go through
            // AfterSplashActivity's current instance, and anything else, including null, goes
            // through SessionManager. The logout is then reported to Answers as a content view.
            case R.id.action_logput:

                if(Constant.IS_LOOGED_THROUGH!=null&&Constant.IS_LOOGED_THROUGH.equalsIgnoreCase("Twitter")){
                    AfterSplashActivity.getInstance().Twitter_logout();
                }
                else if(Constant.IS_LOOGED_THROUGH!=null&&Constant.IS_LOOGED_THROUGH.equalsIgnoreCase("Facebook")){
                    AfterSplashActivity.getInstance().Facebook_logout();
                }
                else {
                    SessionManager.logoutUser();
                }
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName("Logout screen")
                        .putContentType("launch")
                        .putContentId("1234"));
                return true;

            case R.id.action_aboutus:
                Fragment frag3 = getSupportFragmentManager().findFragmentById(R.id.container);
                if (!(frag3 instanceof AboutUsFragment)){
                    Util.openFragment(this, new AboutUsFragment(),"About us","replace");
                }
                return true;

            case R.id.action_setting:
                Util.openFragment(this, new SettingFragment(),"Settings","replace");
                return true;

            case R.id.action_feedback:
                Fragment frag4 = getSupportFragmentManager().findFragmentById(R.id.container);
                if (!(frag4 instanceof FeedbackFragment)){
                    Util.openFragment(this, new FeedbackFragment(),"Feedback","replace");
                }
                return true;

            // The home item is consumed here because the toolbar navigation listener set in
            // onCreate already handles that button.
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drawer menu items replace the container without clearing the back stack, unlike the
     * LinearLayout links wired in onCreate. Any other id opens nothing but still closes the
     * drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (id == R.id.active_hash_tag) {
            Util.openFragment(this, new ActiveHashtagFragment(),"Active Games","replace");
        } else if (id == R.id.daily_schedule) {
            Util.openFragment(this, new DailyScheduleFragment(),"Daily Schedule","replace");

        }else if (id == R.id.best_of_list) {
            Util.openFragment(this, new BestOfListsFragment(),"Best of lists","replace");

        }
        else if (id == R.id.blog) {
            Util.openFragment(this, new BlogFragment(),"Blog","replace");

        }

        // This local variable shadows the static drawer field but is looked up from the same
        // layout id.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a one-button alert, and any non-null status, including false, adds the logo icon. OK
     * starts LoginActivity from the static activity field rather than from the context argument,
     * so a MainActivity must have been created first.
     */
    public static void showAlertDialog1(Context context, String title, String message,
                                        Boolean status) {
        AlertDialog alertDialog = null;
        // Lollipop and later get the Material alert theme; older versions use the default dialog
        // theme.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
            alertDialog=new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert).create();
        else
            alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if (status != null) {
            alertDialog.setIcon(R.mipmap.logo);
        }
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.activity, LoginActivity.class);
                MainActivity.activity.startActivity(intent);
            }
        });
        alertDialog.show();
    }


    /**
     * Adds a fresh ActiveHashtagFragment on top of whatever the container holds, using "add"
     * rather than "replace".
     */
    public void SetEmpty(){

        Util.openFragment(this,new ActiveHashtagFragment(),"Active Games","add");



    }

}
