package com.meltelor.com.alcoblewapp.activity;

import android.graphics.Bitmap;

import com.meltelor.com.alcoblewapp.adapter.SelfVisibilityProductDataAdapter;

/**
 * Shelf-visibility photo: picked like KYCPictureActivity; the photo goes to SelfVisibilityProductDataAdapter.profilePic and to
 * this class's static encodedSecnd.
 */
public class SelfVisibilityPictureActivity extends KYCPictureActivity {

    public static String encodedSecnd = "";

    @Override
    protected void show(Bitmap bitmap) {
        SelfVisibilityProductDataAdapter.profilePic.setImageBitmap(bitmap);
    }

    @Override
    protected void keep(String encoded) {
        encodedSecnd = encoded;
    }

    @Override
    protected void cancelled() {
        SelfVisibilityProductDataAdapter.image_second = false;
    }
}
