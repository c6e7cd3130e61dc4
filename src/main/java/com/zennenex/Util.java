/*
 * Static helpers for a connectivity check, a full-screen "no connection" popup with a tappable
 * retry link, and fragment transactions on MainActivity's container. The popup is held in the
 * static popupWindow so the retry link can dismiss it. When a retry finds a connection,
 * REFRESH_VIEW is broadcast so other components can reload.
 */
package com.zennenex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

public class Util {
	public static final String REFRESH_VIEW = "refresh_view";
	/**
	 * Holds the last popup created by initiatePopupWindow. A second call replaces the reference,
	 * and the retry link then dismisses only the newest popup.
	 */
	public static PopupWindow popupWindow;
	/**
	 * This method is used to check internet connection
	 */
	public static boolean checkInternetConnection(Context ctx) {

		ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo conNetInfo = conMgr.getActiveNetworkInfo();

		// Reports false when there is no active network at all, or when one exists but is not yet
		// connected.
		if (conNetInfo == null || !conNetInfo.isConnected()) {
			
			return false;

		} else {
		
			return true;
		}
	}
	
	/**
	 * METHOD FOR INITIATING AND DISPLAYING NO INTERNET CONNECTION POPUP
	 * @param ctx - CONTEXT OF THE ACTIVITY
	 */
	public static void initiatePopupWindow(final Context ctx) {
		try {
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.popup,
					null);

			popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

			// Offsets 67 and 77 in setSpan select exactly "Try Again?": the text before it, up to
			// and including "HashTag. ", is 67 characters long, and the link is 10 characters. Any
			// change to this text must update both offsets.
			SpannableString span = new SpannableString("Please connect to a Wi-fi or cellular data network to use HashTag. Try Again?");
		 
				// "Try Again?" is a clickable link that rechecks the connection
				span.setSpan(new ClickableSpan() {
					boolean shouldHilightWord = false;
				    TextPaint textpaint = null;				 
				     // Highlights the link at once, then clears the highlight 100 ms later. The
				     // popup is dismissed and the refresh broadcast sent only when the recheck
				     // succeeds; otherwise the popup stays open.
				     @Override public void onClick(final View textView) {
				         changeSpanBgColor(textView, true);
				         if(Util.checkInternetConnection(ctx))
				        	 {ctx.sendBroadcast(new Intent(REFRESH_VIEW));
				        	 popupWindow.dismiss();
				        	 } 
						 
				         new Handler().postDelayed(new Runnable() { 
				     	    public void run() { 
				     	        changeSpanBgColor(textView, false); 
				         }
				     	}, 100L);
				     }
				 
				     // Sets the highlight flag and reapplies it to the paint cached by the last
				     // draw, then invalidates the view so it redraws with the new colors.
				     public void changeSpanBgColor(final View textView,Boolean shouldhilight) {
				         shouldHilightWord = shouldhilight;
				         updateDrawState(textpaint);
				         textView.invalidate();
				     }
				 
				     // Keeps the paint for changeSpanBgColor and removes the link underline. While
				     // highlighted, the link shows white text on a blue background; otherwise
				     // bgColor 0 leaves no background.
				     @Override public void updateDrawState(TextPaint tp) {
				         super.updateDrawState(tp);
				         this.textpaint = tp;
				 
				         tp.setUnderlineText(false);
				         if(shouldHilightWord) {
				             tp.bgColor = Color.BLUE;
				             tp.setARGB(255, 255, 255, 255);
				         } else {
				             tp.bgColor = 0;
				         }
				     }
				 }, 67 ,77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				TextView t1 = (TextView)layout.findViewById(R.id.tap);

				t1.setText(span, BufferType.SPANNABLE);
				t1.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			// Any failure while inflating or showing the popup is printed, and the method returns
			// without rethrowing.
			e.printStackTrace();
		}
	}
	 
	
	/**
	 * context must be a MainActivity, or the cast fails. "replace" (in any case) swaps the
	 * container's content and adds an unnamed back stack entry. Any other value adds the fragment
	 * on top, using tag as the back stack entry name.
	 */
	public static void openFragment(Context context,	Fragment fragment,	String tag,String opening) {
		MainActivity mainActivity= (MainActivity) context;
		FragmentManager fm = mainActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(opening.equalsIgnoreCase("replace"))
		{
			ft.replace(R.id.container, fragment);
			ft.addToBackStack(null);
		}else{
			ft.add(R.id.container, fragment);
			ft.addToBackStack(tag);
		}
		
		 // Commits even after the activity has saved its state, so the transaction can be lost if
		 // that state is later restored.
		 ft.commitAllowingStateLoss();
	}
}
