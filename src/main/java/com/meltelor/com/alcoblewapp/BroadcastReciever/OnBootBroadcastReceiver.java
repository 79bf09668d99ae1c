/*
 * Starts MyService when a broadcast arrives, but only if the local database holds at least one
 * stored location. No intent action is checked, so every broadcast delivered here runs the same
 * test.
 */
package com.meltelor.com.alcoblewapp.BroadcastReciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelor.com.alcoblewapp.POJO.LocationModel;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandler;
import com.meltelor.com.alcoblewapp.service.MyService;

import java.util.List;

public class OnBootBroadcastReceiver extends BroadcastReceiver {

    private List<LocationModel> locationModels;
    private DatabaseHandler db;

    @Override
    public void onReceive(Context context, Intent intent) {

        db=new DatabaseHandler(context);
        locationModels = db.getAllLocations();
        // An empty list leaves the service unstarted.
        if (locationModels.size() > 0) {
            Intent startServiceIntent = new Intent(context, MyService.class);
            context.startService(startServiceIntent);
        }
    }
}
