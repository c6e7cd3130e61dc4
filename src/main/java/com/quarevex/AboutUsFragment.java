/*
 * Shows the About Us page in a WebView. onCreateView inflates the layout, sets the back arrow and
 * header text on MainActivity, enables JavaScript, loads Constant.About_us and logs a content-view
 * event to Answers. The inner WebClientClass shows a progress dialog when a page starts loading
 * and dismisses it when loading finishes. onActivityCreated clears the action bar's own title
 * text.
 */
package com.quarevex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.Sellebex.Constant;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

public class AboutUsFragment extends Fragment {
    Button submit;
    EditText feedback, subject;
    Activity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("DetailFragment", "onCreateView()");
        View v = inflater.inflate(R.layout.aboutus_frag, container, false);


        // MainActivity.activity is read statically, so it must already be set when this view is
        // created.
        MainActivity.activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_btn);
        WebView myWebView = (WebView) v.findViewById(R.id.webView2);
        myWebView.setClickable(true);
        myWebView.setFocusableInTouchMode(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled before loadUrl so scripts on the page run from the first load.
        myWebView.loadUrl(Constant.About_us);
        WebClientClass wcc = new WebClientClass();
        myWebView.setWebViewClient(wcc);
        WebChromeClient wvcc = new WebChromeClient();
        myWebView.setWebChromeClient(wvcc);
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("About Screen")
                .putContentType("launch")
                .putContentId("1234"));
        MainActivity.name.setText("About Us");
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
            // onPageStarted fires for every navigation, including redirects. This check opens a
            // new dialog only while the fragment is attached and no dialog from this client is
            // showing, so dialogs do not stack.
            if(getActivity()!=null && (pd == null || !pd.isShowing())) {
                pd = new ProgressDialog(getActivity());
                pd.setTitle("Please wait");
                pd.setMessage("Content is loading..");
                pd.show();

            }
        }

        /**
         * pd belongs to this client instance and is shared by onPageStarted and onPageFinished.
         */
        ProgressDialog pd = null;
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // pd is still null if a page finishes before any dialog was created, for example while
            // the fragment was detached.
            if (pd != null) {
                pd.dismiss();
            }
        }
    }




}
