/*
 * Takes a single position snapshot when the object is built and never updates it; the getters only
 * return what the constructor stored. The constructor checks which providers are on and sets
 * canGetLocation from that. It then takes the newest cached fix, trying GPS first and falling back
 * to the network provider. showSettingsAlert is the follow-up when canGetLocation is false and
 * sends the user to the system location settings.
 */
package com.meltelor.com.alcoblewapp.BroadcastReciever;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * <h1>The device's position, read once from LocationManager</h1>
 * On construction it takes the last known fix of the GPS provider, else of the network provider.
 * canGetLocation() is false when both providers are off; showSettingsAlert() then offers the location settings.
 */
public class LocationTrack {

    private Context mContext;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    /**
     * canGetLocation only says a provider is enabled, not that a fix was found. With GPS on but no
     * cached fix on either provider, it is true while latitude and longitude stay at 0.0.
     */
    public LocationTrack(Context context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGPSEnabled || isNetworkEnabled) {
            canGetLocation = true;
            try {
                Location location = null;
                if (isGPSEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                // The network provider is asked only when GPS gave nothing, so a cached GPS fix
                // always wins, even over a newer network fix.
                if (location == null && isNetworkEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            } catch (SecurityException e) {
                // No location permission: the position stays 0,0.
                e.printStackTrace();
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS is not Enabled!")
                .setMessage("Do you want to turn on GPS?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings screen. Nothing here reads the
                        // position again when the user returns, so a new LocationTrack is needed
                        // after that.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
