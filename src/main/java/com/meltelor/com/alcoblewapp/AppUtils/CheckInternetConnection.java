package com.meltelor.com.alcoblewapp.AppUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * <h1>"No internet" notice</h1>
 * Callers check the connection first (see {@link Internet}) and call checkInternetConnection(Context) when
 * there is none; it tells the user so in a dialog.
 */
public class CheckInternetConnection {

    public CheckInternetConnection() {
    }

    public void checkInternetConnection(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
