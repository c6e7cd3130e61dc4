/*
 * Lists one category of hashtag content in a RecyclerView. On each resume it sets the header to
 * title. When Constant.FeedbackData is "0" it resets navigation; otherwise it picks the home icon
 * from the back-stack depth and, if a network is available, hides the list and starts a Network
 * request for type. The static activegamelist takes a list, installs an ActiveHAshTagsAdapter on
 * the static recyclerView, shows it and sets MainActivity.backStep to 1. Because recyclerView and
 * context are static, that list always lands on the most recently created instance.
 */
package com.quarevex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Adapters.ActiveHAshTagsAdapter;
import com.Sellebex.Constant;
import com.HttpNetwork.Network;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.zennenex.Util;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;
import com.utils.ConnectionDetector;

import java.util.List;

public class ActiveHashtagFragment extends Fragment {
    static RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    static Context context;
    static int i;
    // The list this fragment shows; DailyScheduleFragment, BestOfListsFragment and BlogFragment set theirs
    String title = "Active Games", type = Constant.ActiveHashTag;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("DetailFragment", "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("DetailFragment", "onCreateView()");
        View v = inflater.inflate(R.layout.active_hash_tag_frag, container, false);
        context=getActivity();
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Active Hashtag Games views")
                .putContentType("launch")
                .putContentId("1234"));
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                    // Pull-to-refresh starts a new request and stops the spinner at once, without
                    // waiting for the result.
                    new Network(getActivity(), type);
                swipeRefresh.setRefreshing(false);

            }
        });
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        MainActivity.name.setText(title);
        // "0" triggers a one-time reset: clear the back stack and show a fresh Active Games list
        // with the menu icon.
        if(Constant.FeedbackData.equalsIgnoreCase("0")){
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Each popBackStack call queues the removal of one entry. With 3 entries, the loop
            // queues 3 pops and empties the stack.
            for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }
            // The flag is reset before the new fragment opens so that the new fragment's onResume
            // takes the normal branch instead of resetting again.
            Constant.FeedbackData="1";
            Util.openFragment(context,new ActiveHashtagFragment(),"Active Games","replace");
            MainActivity.activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        }else {

            MainActivity.drawer.closeDrawer(Gravity.START);
            // A count above one means a screen sits above the root, which gets the back arrow. For
            // example, 2 entries shows the back arrow and 1 shows the menu icon.
            if(MainActivity.activity.getSupportFragmentManager().getBackStackEntryCount()>1) {
                MainActivity.drawer.closeDrawer(Gravity.START);
                MainActivity.activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_btn);
            }else {
                MainActivity.activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
            }
        //check Network connection
        if (ConnectionDetector.getInstance(getActivity()).isNetworkAvailable()) {
            // backStep stays 0 while loading and becomes 1 once activegamelist shows the results.
            MainActivity.backStep = 0;
            // The list stays hidden until activegamelist makes it visible.
            recyclerView.setVisibility(View.GONE);
            new Network(getActivity(), type);

        } else {
            Toast.makeText(getContext(), R.string.no_connetion, Toast.LENGTH_LONG).show();
        }
    }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity.activity.getSupportActionBar().setTitle("");
    }
    public static void activegamelist(List list) {
        // The adapter is rebuilt on every call, replacing any earlier contents.
        ActiveHAshTagsAdapter adapter = new ActiveHAshTagsAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        MainActivity.backStep = 1;
    }





}
