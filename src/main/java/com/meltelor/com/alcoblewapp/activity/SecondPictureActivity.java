/*
 * Lets the user take a camera photo or pick one from the gallery for a single image slot. It shows
 * the photo in CampaignHistoryAdapter.profilePic and keeps its Base64 JPEG text in the static
 * encodedSecnd. On the camera path, dispatchTakePictureIntent has createImageFile store
 * imageFilePath first, then onActivityResult decodes that file, applies its EXIF rotation and
 * encodes it at quality 20. On the gallery path, onSelectFromGalleryResultSecond loads the picked
 * URI and encodes it at quality 15. Either successful path closes the screen, while Cancel clears
 * the adapter's image_second flag before closing.
 */
package com.meltelor.com.alcoblewapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.adapter.CampaignHistoryAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SecondPictureActivity extends AppCompatActivity implements View.OnClickListener {

    TextView take_photo, take_camera, cancel;
    /**
     * Request codes that onActivityResult uses to separate camera results (0) from gallery results
     * (1).
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    public static Uri photoURI;
    /**
     * Static so other code can read the result after this screen closes. It is reset to empty on
     * every onCreate.
     */
    public static String encodedSecnd="";

    private String userChoosenTask, userChoosenTaskSecnd;
    private static int SPLASH_TIME_OUT = 4000;
    /**
     * Path of the temporary capture file, saved across recreation so the result can still be
     * decoded after the camera returns.
     */
    public String imageFilePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
        }

        // Emptying here means a cancelled or failed pick leaves no older photo in the field.
        encodedSecnd="";
        take_photo = (TextView) findViewById(R.id.take_photo);
        take_camera = (TextView) findViewById(R.id.take_camera);
        cancel = (TextView) findViewById(R.id.cancel);
        take_photo.setOnClickListener(this);
        take_camera.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // take_photo opens the camera and take_camera opens the gallery, each only when
        // Utility2.checkPermission returns true.
        switch (view.getId()) {
            case R.id.take_photo:
                boolean iscameraPermisssion2 = Utility2.checkPermission(this);
                if (iscameraPermisssion2) {
                    cameraIntentSecond();
                }
                break;

            case R.id.take_camera:
                boolean isgalleryPermission2 = Utility2.checkPermission(this);
                if (isgalleryPermission2) {
                    choosePhotoFromGallary();
                }
                break;
            case R.id.cancel:
                // Resets the adapter's flag before closing. Back closes the screen without
                // resetting it.
                CampaignHistoryAdapter.image_second = false;
                finish();
                break;
        }
    }

    private void cameraIntentSecond() {
        dispatchTakePictureIntent();
    }

    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, SELECT_FILE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored and the screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResultSecond(data);
                if (data != null) {
                    finish();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side, so for example 4000x3000 becomes 1000x750.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath, options);
                if (bitmap != null) {

                    // Unlike the four-slot screen, this path does not delete the capture file
                    // afterwards.
                    onCaptureImageResultSecond(bitmap);
                    finish();
                }
            }

        }
    }

    /**
     * Loads the picked image in full, copies it with a 0-degree rotation, shows it, then reads it
     * back from the view and encodes it. An IOException returns early and leaves encodedSecnd
     * empty.
     */
    private void onSelectFromGalleryResultSecond(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            Uri path = data.getData();
            try {
                Bitmap original = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), path);

                float newWidth = (float) (original.getWidth() * 0.5);
                float newHeight = (float) (original.getWidth() * 0.5);
                Bitmap.createScaledBitmap(original, (int) newWidth, (int) newHeight, true);
                int rotate = 0;
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                bm = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                Log.d("Photo Success ", original.toString());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        CampaignHistoryAdapter.profilePic.setImageBitmap(bm);
        Bitmap bitmapFirst = ((BitmapDrawable) CampaignHistoryAdapter.profilePic.getDrawable()).getBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 15 here, compared with 20 for camera captures in getBase64String.
        bitmapFirst.compress(Bitmap.CompressFormat.JPEG, 15, baos);
        byte[] b = baos.toByteArray();
        encodedSecnd = Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * Launches the camera only if an app can handle the intent and the temporary file was created;
     * a failed creation is silently skipped.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ignored) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a registered FileProvider, or getUriForFile
                // throws.
                photoURI = FileProvider.getUriForFile(this,
                        "com.meltelor.com.alcoblewapp.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Creates a uniquely named .jpg in the app's external Pictures folder and records its path for
     * decoding after the capture.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path to decode the captured photo later
        imageFilePath = image.getAbsolutePath();
        return image;
    }


    /**
     * Applies the EXIF rotation of the saved file, shows the result and stores its Base64 text.
     */
    private void onCaptureImageResultSecond(Bitmap bitmap) {

        bitmap = roatation(bitmap);
        CampaignHistoryAdapter.profilePic.setImageBitmap(bitmap);
        encodedSecnd = getBase64String(bitmap);
    }

    /**
     * NO_WRAP keeps the Base64 output on a single line.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * EXIF orientation comes from the file at imageFilePath, since the decoded Bitmap has none.
     * Only the 90, 180 and 270 tags rotate the image; every other value returns it unchanged.
     */
    private Bitmap roatation(Bitmap bitmap) {

        android.media.ExifInterface ei = null;
        try {
            ei = new android.media.ExifInterface(imageFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION,
                android.media.ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {

            case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;

            case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;

            case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;

            case android.media.ExifInterface.ORIENTATION_NORMAL:

            default:
                break;
        }

        return bitmap;
    }

    /**
     * Produces a rotated, filtered copy of the whole bitmap, and 90 or 270 degrees swaps width and
     * height.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
