package com.meltelor.com.alcoblewapp.Constant;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>Camera and storage permissions</h1>
 */
public class Utility2 {

    private static final int MY_PERMISSIONS_REQUEST_CAMERA_STORAGE = 123;

    /**
     * Returns true when the camera and storage permissions are granted. Otherwise asks for the missing ones
     * (context must be an Activity) and returns false; the caller acts on the next tap.
     * Storage (READ_EXTERNAL_STORAGE) is only asked for below Android 13, where it still exists.
     */
    public static boolean checkPermission(Context context) {
        List<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT < 33
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]),
                MY_PERMISSIONS_REQUEST_CAMERA_STORAGE);
        return false;
    }
}
