/*
 * Checks network connectivity through the system ConnectivityManager in several variants that
 * differ in what counts as connected and in whether a toast is shown. Instance methods use the
 * Context stored by the constructor, while the two static methods take a Context on each call.
 * Only Check and checkConnectivity show a message when offline; the rest just return a result.
 */
package com.meltelor.com.alcoblewapp.AppUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * <h1>Class containing Internet Check code snippet</h1>
 *This Internet class contains all function/method to check internet connection.
 */
public class Internet {

    private Context mContext;

    public Internet(Context context) {
        this.mContext = context;
    }

    /**
     * This Check Method will return true if Internet Connection is Available, else will return false.
     * @return - true/false.
     */
    public Boolean Check(){
        ConnectivityManager mConnectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            return true;
        } else {
            // The duration 1 equals Toast.LENGTH_LONG, and this toast appears on every failed
            // check.
            Toast.makeText(mContext, "No Internet", 1).show();
            return false;
        }
    }

    public static boolean isNetworkAvaliable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi are examined. The null checks cover devices that lack that network
        // type, and any other type, such as Ethernet, counts as offline here.
        if ((conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else {
            return false;
        }
    }

    public int checkConnectivity() {
        ConnectivityManager connMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        int val = 0;
        // Returns an int rather than a boolean: 1 only when the active network is both connected
        // and available, and 0 otherwise.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            val = 1;
        } else {
            Toast.makeText(mContext.getApplicationContext(), "Sin conexi\u00f3n a Internet...", Toast.LENGTH_SHORT).show();
            val = 0;
        }
        return val;
    }

    public static boolean isInternetConnected(Context con) {
        ConnectivityManager connMgr = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // A network that is still connecting also counts, so this can return true where
        // isNetworkAvailable returns false.
        if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Same test as Check, but without the toast.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
