/*
 * Stores every fix in an incoming fused LocationResult and, when the device is online, uploads the
 * whole pending table in one request. onReceive picks the store by connectivity. Offline fixes go
 * only to the offline table and processing stops there. Online fixes are added to DatabaseHandler,
 * and sendLocations then reads every row back, so earlier unsent rows go out with them.
 * sendLocations builds one SaveAttandenceRequest from session data plus those rows and clears the
 * table only when the reply header reports success.
 */
package com.meltelor.com.alcoblewapp.BroadcastReciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;

import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationResult;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.AppUtils.URLConstant;
import com.meltelor.com.alcoblewapp.POJO.LocationModel;
import com.meltelor.com.alcoblewapp.POJO.SaveAttandenceModel.SaveAttandenceRequest;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerOfflineBroadCastNotInternet;
import com.meltelor.com.alcoblewapp.model.BroadCastNotInternetOffline;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives the fused location updates requested by AttendanceFragment and DeshboardHome while the
 * user is day-in. Each fix is stored in DatabaseHandler's contacts table (type 3, a tracking log;
 * 1 and 2 are day-in and day-out), and the stored rows are sent to save-attendance-log. The table
 * is cleared once the server accepts them, so rows left there are the ones still to send.
 * Without internet a fix goes to DatabaseHandlerOfflineBroadCastNotInternet instead, whose rows
 * DeshboardHome sends when it opens.
 */
public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must match the action set on the PendingIntent that requests the updates; onReceive drops
     * intents with any other action, or with no intent at all.
     */
    static final String ACTION_PROCESS_UPDATES = "locationupdatespendingintent.action.PROCESS_UPDATES";
    /**
     * Stored with every fix in both branches, offline and online, so a tracking row has the same
     * type whichever table it passes through.
     */
    static final int LOG_TYPE_TRACKING = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PROCESS_UPDATES.equals(intent.getAction())) {
            return;
        }
        // extractResult returns null when the intent carries no LocationResult, and nothing is
        // stored then.
        LocationResult result = LocationResult.extractResult(intent);
        if (result == null) {
            return;
        }
        // Locale.ENGLISH keeps ASCII digits whatever the device language. HH gives 24-hour time,
        // and each row takes the fix's own timestamp in the device time zone, not the time of
        // receipt.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Connectivity is checked once per batch, so all fixes of one result land in the same
        // table.
        if (!new Internet(context).Check()) {
            DatabaseHandlerOfflineBroadCastNotInternet offlineDb = new DatabaseHandlerOfflineBroadCastNotInternet(context);
            for (Location location : result.getLocations()) {
                BroadCastNotInternetOffline offline = new BroadCastNotInternetOffline();
                offline.setLatitude(String.valueOf(location.getLatitude()));
                offline.setLongitude(String.valueOf(location.getLongitude()));
                offline.setDate_time(sdf.format(new Date(location.getTime())));
                // No geocoding is done here, so area, sub-area, city and state stay empty and the
                // upload carries them as empty strings.
                offline.setArea("");
                offline.setSub_area("");
                offline.setCity("");
                offline.setState("");
                offline.setType(LOG_TYPE_TRACKING);
                offlineDb.addLocation(offline);
            }
            // Rows in the offline table are not sent from here, even when later batches arrive
            // online; sendLocations reads only DatabaseHandler.
            return;
        }
        final DatabaseHandler db = new DatabaseHandler(context);
        for (Location location : result.getLocations()) {
            LocationModel locationModel = new LocationModel();
            locationModel.setLatitude(String.valueOf(location.getLatitude()));
            locationModel.setLongitude(String.valueOf(location.getLongitude()));
            locationModel.setDate_time(sdf.format(new Date(location.getTime())));
            locationModel.setArea("");
            locationModel.setSub_area("");
            locationModel.setCity("");
            locationModel.setState("");
            locationModel.setType(LOG_TYPE_TRACKING);
            db.addLocation(locationModel);
        }
        // An upload follows every online batch, and each one resends all rows still left from
        // earlier unsuccessful sends.
        sendLocations(context.getApplicationContext(), db);
    }

    // Sends every stored fix as one attendance log request, as DeshboardHome sends its offline rows.
    private void sendLocations(Context context, final DatabaseHandler db) {
        SessionManager sessionManager = new SessionManager(context);
        SaveAttandenceRequest saveAttandenceRequest = new SaveAttandenceRequest();
        saveAttandenceRequest.setAccess_token(sessionManager.getAccessToken());
        saveAttandenceRequest.setUser_id(sessionManager.getUserId());
        saveAttandenceRequest.setAndroid_id(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        ArrayList<SaveAttandenceRequest.SaveAttandencetems> saveAttandencetemList = new ArrayList<>();
        // Reads the whole table, not just this batch. An empty table still produces a request,
        // with an empty log list.
        List<LocationModel> locationModels = db.getAllLocations();
        for (LocationModel locationModel : locationModels) {
            SaveAttandenceRequest.SaveAttandencetems saveAttandencetems = new SaveAttandenceRequest.SaveAttandencetems();
            saveAttandencetems.setGeo_area_net(locationModel.getArea());
            saveAttandencetems.setGeo_subarea_net(locationModel.getSub_area());
            saveAttandencetems.setGeo_city_net(locationModel.getCity());
            saveAttandencetems.setGeo_state_net(locationModel.getState());
            saveAttandencetems.setGeo_lat_net(locationModel.getLatitude());
            saveAttandencetems.setGeo_lon_net(locationModel.getLongitude());
            saveAttandencetems.setLog_type(locationModel.getType());
            saveAttandencetems.setLog_date(locationModel.getDate_time());
            // Tracking rows have no photo, so the image field goes out as an empty string.
            saveAttandencetems.setGeo_location_image("");
            saveAttandencetemList.add(saveAttandencetems);
        }
        saveAttandenceRequest.setAttendance_log(saveAttandencetemList);

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                try {
                    // Rows are deleted only when header.status is true. A false status leaves them
                    // queued. A missing header or status throws, is caught and also leaves them
                    // queued.
                    if (response.getJSONObject("header").getBoolean("status")) {
                        db.deleteTableRecord();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        };

        new CustomVolley(volleyTaskListener, null, URLConstant.URL_LOCATION_LOG,
                saveAttandenceRequest.serialize(), null, null, null, null, context).execute();
    }
}
