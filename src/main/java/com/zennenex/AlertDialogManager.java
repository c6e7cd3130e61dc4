/*
 * Builds and shows a one-button alert with the given title and message, using the Material alert
 * theme on Lollipop and later.
 */
package com.zennenex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.caltezo.hashtag_roundup.R;

public class AlertDialogManager {
    public static void showAlertDialog(Context context, String title, String message,Boolean status) {
        AlertDialog dialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert).create();
        } else {
            dialog = new AlertDialog.Builder(context).create();
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        // status only decides whether an icon is set; both branches pick the same logo. A null
        // status leaves the dialog without an icon.
        if(status != null)
        dialog.setIcon(status ? R.mipmap.logo : R.mipmap.logo);
        // The OK listener does nothing, and the dialog closes through its default button handling.
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }
}
