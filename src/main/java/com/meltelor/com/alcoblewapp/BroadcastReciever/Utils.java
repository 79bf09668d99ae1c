package com.meltelor.com.alcoblewapp.BroadcastReciever;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * <h1>Whether background location updates are requested</h1>
 * Kept in the default SharedPreferences under "location-updates-requested", the key the attendance and
 * home screens listen on.
 */
public class Utils {

    static final String KEY_LOCATION_UPDATES_REQUESTED = "location-updates-requested";

    public static boolean getRequestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_LOCATION_UPDATES_REQUESTED, false);
    }

    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_LOCATION_UPDATES_REQUESTED, requestingLocationUpdates)
                .apply();
    }
}
