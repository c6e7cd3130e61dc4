/*
 * Shows a selected best-of list as a web page. onCreateView sets the header and back arrow, opens
 * a spinner dialog, enables JavaScript and loads the address stored in Constant.Global_html.
 * WebClientClass dismisses the spinner when a page finishes. onPause swaps the page for
 * about:blank, and onResume reloads Constant.Global_html when the view reports about:blank, so the
 * list reloads after each pause.
 */
package com.quarevex;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.Sellebex.Constant;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

public class BestOfListDetails extends Fragment {
    static RecyclerView recyclerView;
    public ImageView itemImage;
    WebView webView;
    private ProgressDialog progressBar;
    /**
     * pd is shared between onCreateView, which shows it, and WebClientClass, which dismisses it.
     */
    ProgressDialog pd = null;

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
        View v = inflater.inflate(R.layout.best_of_list_details_frag, container, false);
        context=getActivity();
        MainActivity.activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_btn);
        MainActivity.name.setText("Best of Lists");
        webView = (WebView)v.findViewById(R.id.webView);
        // The dialog opens before loading starts. setCanceledOnTouchOutside(false) stops taps
        // outside it from closing it, though the back button still can.
        pd = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("Loading...");
        pd.show();
        pd.setCanceledOnTouchOutside(false);
        webView.setClickable(true);
        webView.setFocusableInTouchMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Global_html must hold a loadable address before this fragment is shown.
        webView.loadUrl(Constant.Global_html);
        WebClientClass wcc = new WebClientClass();
        webView.setWebViewClient(wcc);
        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Best of lists Screen")
                .putContentType("launch")
                .putContentId("1234"));
        return v;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity.activity.getSupportActionBar().setTitle("");
    }

    public class WebClientClass extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The isShowing check means later page loads, such as the about:blank load in onPause,
            // do not dismiss the dialog a second time. The getActivity check skips dismissal once
            // the fragment is detached.
            if(getActivity()!=null && pd.isShowing()){
            pd.dismiss();
        }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Navigating to about:blank unloads the page, so its scripts and any media stop while the
        // fragment is paused.
        webView.loadUrl("about:blank");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading only when the blank page is current means onResume right after onCreateView
        // does not start a second load of the list.
        if ("about:blank".equals(webView.getUrl())) {
            webView.loadUrl(Constant.Global_html);
        }
    }
}
