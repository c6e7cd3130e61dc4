/*
 * Shows details of the active game held in Constant.Global_map_ActiveGame and lets the user copy
 * its hashtag. onCreateView binds the views and wires a tap on the copied_content layout. That tap
 * copies the "tag" value to the clipboard and offers, in an alert dialog, to open the hashtag's
 * Twitter search. onActivityCreated fills the title, tag, description and image from the same map,
 * or shows a toast saying "empty" when the map has no entries. onStop and onDestroy close
 * MainActivity's navigation drawer. The map must be filled before this fragment is shown.
 */
package com.quarevex;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Sellebex.Constant;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.squareup.picasso.Picasso;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

public class ActiveGameDetails extends Fragment {
    static RecyclerView recyclerView;
    TextView itemTitle;
    public ImageView itemImage;
    TextView hashtag_txt,description_txt;
    /**
     * This static context is assigned in onCreateView and later used by the dialog builder and by
     * Picasso.
     */
    static Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("DetailFragment", "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("DetailFragment", "onCreateView()");
        View v = inflater.inflate(R.layout.active_gmae_details_frag, container, false);
        context=getActivity();
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Active Hashtag Games view")
                .putContentType("launch")
                .putContentId("1234"));
        // The activity is declared final so the click listener below can capture it.
        final Activity activity = getActivity();
        MainActivity.name.setText("Active Games");
        MainActivity.activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_btn);
        MainActivity.name.setText("Active Games");
        itemTitle = (TextView) v.findViewById(R.id.title_txt);
        itemImage = (ImageView) v.findViewById(R.id.image);
        hashtag_txt=(TextView) v.findViewById(R.id.hashtag_txt);
        description_txt=(TextView) v.findViewById(R.id.description_txt);
        LinearLayout copiedcontent=(LinearLayout) v.findViewById(R.id.copied_content);
        copiedcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has an empty label and holds the raw tag text, such as "#MondayVibes".
                ClipData clip = ClipData.newPlainText("", Constant.Global_map_ActiveGame.get("tag"));
                clipboard.setPrimaryClip(clip);

                AlertDialog.Builder builder;
                // The Material alert theme exists only from Lollipop, so older devices fall back
                // to the default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setTitle("Hashtag Roundup");
                builder.setMessage("Hashtag Copied")
                        .setCancelable(false)
                        .setPositiveButton("Open in Twitter", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                // substring(1) drops the tag's first character, expected to be
                                // '#'. For example, "#MondayVibes" gives the path
                                // hashtag/MondayVibes with query f=tweets. The tag must be at
                                // least one character long.
                                String url = "https://twitter.com/hashtag/"+Constant.Global_map_ActiveGame.get("tag").substring(1, Constant.Global_map_ActiveGame.get("tag").length())+"?f=tweets";
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                // ACTION_VIEW lets the system choose a Twitter app or a browser
                                // for the address.
                                startActivity(i);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity.activity.getSupportActionBar().setTitle("");
        // Only an empty map is caught here; each key is read as-is.
        if(!Constant.Global_map_ActiveGame.isEmpty()){
            itemTitle.setText(Html.fromHtml(Constant.Global_map_ActiveGame.get("title")));
            hashtag_txt.setText(Html.fromHtml(Constant.Global_map_ActiveGame.get("tag")));
            description_txt.setText(Html.fromHtml(Constant.Global_map_ActiveGame.get("des")));
            // The logo shows while the image loads and stays if the load fails.
            Picasso.with(context).load(Constant.Global_map_ActiveGame.get("image")).error(R.mipmap.logo).placeholder(R.mipmap.logo).into(itemImage);
      }
        else{
            Toast.makeText(context,"empty",Toast.LENGTH_SHORT).show();
        }
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Active game details Screen")
                .putContentType("launch")
                .putContentId("1234"));
    }

    @Override
    public void onStop() {
        super.onStop();
            // Leaving this screen closes the drawer, so it is not left open on the next screen.
            MainActivity.drawer.closeDrawer(Gravity.START);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.drawer.closeDrawer(Gravity.START);
    }
}
