/*
 * Lets the user pick one photo by camera or from the gallery, shows it as a preview and stores it
 * as a Base64 JPEG string. A tap starts one of two intents; onActivityResult scales or subsamples
 * the returned image, turns camera shots upright, passes it through show and keep, and finishes.
 * Subclasses change only show, keep and cancelled, so the capture, scaling and encoding path is
 * shared. A cancel tap, or a failed gallery read, calls cancelled instead.
 */
package com.meltelor.com.alcoblewapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.adapter.OutletDataAdapter;
import com.meltelor.com.alcoblewapp.fragment.OutletMenuFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Outlet KYC photo (executive flow): the photo goes to the open KYC popup's static profilePic
 * (OutletMenuFragment or OutletDataAdapter) and to the static encodedSecnd. The other single-photo
 * pickers extend it with their own preview, string and cancel flag.
 */
public class KYCPictureActivity extends AppCompatActivity implements View.OnClickListener {

    TextView take_photo, take_camera, cancel;
    /**
     * Request codes 0 and 1 tell the camera and gallery results apart in onActivityResult.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    /**
     * Static, so the string outlives finish() and is shared by every instance;
     * KYCASMPictureActivity hides it with its own field and overrides keep, so each flow writes
     * only its own.
     */
    public static String encodedSecnd = "";
    /**
     * Set by createImageFile before the camera starts and read when its result returns; saved in
     * onSaveInstanceState since the activity may be recreated while the camera app runs.
     */
    public String imageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
        }

        // Clears the previous photo's string first, through the overridable keep, so a pick that
        // ends without a photo leaves an empty string rather than the last image.
        keep("");
        take_photo = (TextView) findViewById(R.id.take_photo);
        take_camera = (TextView) findViewById(R.id.take_camera);
        cancel = (TextView) findViewById(R.id.cancel);
        take_photo.setOnClickListener(this);
        take_camera.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                // When checkPermission returns false nothing is launched on this tap.
                if (Utility2.checkPermission(this)) {
                    dispatchTakePictureIntent();
                }
                break;
            // This id opens the gallery picker; take_photo is the one that starts the camera.
            case R.id.take_camera:
                if (Utility2.checkPermission(this)) {
                    choosePhotoFromGallary();
                }
                break;
            case R.id.cancel:
                cancelled();
                finish();
                break;
        }
    }

    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as backing out of the picker, changes nothing and leaves
        // this chooser open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE && data != null) {
                try {
                    Bitmap original = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // Halves each side, so a 4000x3000 gallery image becomes 2000x1500; finish
                    // runs after either success or an IOException.
                    Bitmap bm = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    showAndEncode(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                    cancelled();
                }
                finish();
            } else if (requestCode == REQUEST_CAMERA) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes a quarter of each side, a sixteenth of the pixels: a 4000x3000 shot
                // loads as 1000x750. An undecodable file gives null and the chooser stays open.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath, options);
                if (bitmap != null) {
                    showAndEncode(roatation(bitmap));
                    finish();
                }
            }
        }
    }

    // The preview, then the Base64 JPEG for the upload.
    private void showAndEncode(Bitmap bitmap) {
        show(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 20 of 100 keeps the string small; NO_WRAP leaves out the line breaks Base64
        // would otherwise insert every 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        keep(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP));
    }

    // Preview in whichever KYC popup holds a profilePic.
    protected void show(Bitmap bitmap) {
        // Both are checked, so the preview goes to each popup whose profilePic is set, and to none
        // if both are null.
        if (OutletMenuFragment.profilePic != null) {
            OutletMenuFragment.profilePic.setImageBitmap(bitmap);
        }
        if (OutletDataAdapter.profilePic != null) {
            OutletDataAdapter.profilePic.setImageBitmap(bitmap);
        }
    }

    protected void keep(String encoded) {
        encodedSecnd = encoded;
    }

    protected void cancelled() {
        OutletMenuFragment.image_second = false;
        OutletDataAdapter.image_second = false;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ignored) {
            }
            // A failed createImageFile is swallowed and leaves photoFile null, so the camera is
            // not launched.
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.meltelor.com.alcoblewapp.fileprovider",
                        photoFile);
                // EXTRA_OUTPUT makes the camera write the full image to that file, which is why
                // the result branch decodes imageFilePath instead of reading the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds its own unique part to the prefix, so two shots in the same second
        // still get separate files.
        File image = File.createTempFile("IMG_" + timeStamp + "_", ".jpg", storageDir);
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    // Turns the camera shot upright by its EXIF orientation.
    private Bitmap roatation(Bitmap bitmap) {
        // If the EXIF read fails the orientation stays undefined and the bitmap is returned
        // unrotated.
        int orientation = android.media.ExifInterface.ORIENTATION_UNDEFINED;
        try {
            orientation = new android.media.ExifInterface(imageFilePath).getAttributeInt(
                    android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }
        switch (orientation) {
            case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);
            case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);
            case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);
            default:
                return bitmap;
        }
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A 90 or 270 degree turn swaps the sides: 1000x750 comes back as 750x1000.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
