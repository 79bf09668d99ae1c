package com.meltelor.com.alcoblewapp.activity;

import android.graphics.Bitmap;

import com.meltelor.com.alcoblewapp.adapter.ASMOutletDataAdapter;

/**
 * Outlet KYC photo (ASM / State Head flow): picked like KYCPictureActivity; the photo goes to ASMOutletDataAdapter.profilePic and to
 * this class's static encodedSecnd.
 */
public class KYCASMPictureActivity extends KYCPictureActivity {

    public static String encodedSecnd = "";

    @Override
    protected void show(Bitmap bitmap) {
        ASMOutletDataAdapter.profilePic.setImageBitmap(bitmap);
    }

    @Override
    protected void keep(String encoded) {
        encodedSecnd = encoded;
    }

    @Override
    protected void cancelled() {
        ASMOutletDataAdapter.image_second = false;
    }
}
