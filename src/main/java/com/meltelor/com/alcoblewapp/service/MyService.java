/*
 * onStartCommand does all its work in one pass: it checks the session, builds the request, records
 * the requesting flag through Utils, registers, and stops. Updates keep reaching the receiver
 * after the service stops, because the registration is tied to the PendingIntent, not to the
 * service.
 */
package com.meltelor.com.alcoblewapp.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.meltelor.com.alcoblewapp.BroadcastReciever.LocationUpdatesBroadcastReceiver;
import com.meltelor.com.alcoblewapp.BroadcastReciever.Utils;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;

/**
 * Started by OnBootBroadcastReceiver: while the user is day-in, requests the fused location
 * updates to LocationUpdatesBroadcastReceiver again, with the request DeshboardHome and
 * AttendanceFragment use, then stops. The PendingIntent is mutable so that the location provider
 * can add its result on Android 12+.
 */
public class MyService extends Service {

    /**
     * Values are in milliseconds: 180000 is 3 minutes, 240000 is 4 minutes and 360000 is 6
     * minutes. With a 6-minute max wait the provider may hold back fixes and deliver them in one
     * batch.
     */
    private static final long UPDATE_INTERVAL = 180000;
    private static final long FASTEST_UPDATE_INTERVAL = 240000;
    private static final long MAX_WAIT_TIME = 360000;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (new SessionManager(this).getDayInStatus()) {
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(UPDATE_INTERVAL);
            mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);

            Intent updatesIntent = new Intent(this, LocationUpdatesBroadcastReceiver.class);
            updatesIntent.setAction("locationupdatespendingintent.action.PROCESS_UPDATES");
            // Request code 0 with the same component and action matches an earlier PendingIntent,
            // so FLAG_UPDATE_CURRENT reuses that one rather than adding a second target.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, updatesIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            try {
                // The flag is set before the call and reset in the catch, so it reads false when
                // the request throws for missing location permission.
                Utils.setRequestingLocationUpdates(this, true);
                LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, pendingIntent);
            } catch (SecurityException e) {
                Utils.setRequestingLocationUpdates(this, false);
                e.printStackTrace();
            }
        }
        // stopSelf(startId) stops only if no later start has arrived, and START_NOT_STICKY keeps a
        // killed service from being restarted.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
