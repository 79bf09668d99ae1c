/*
 * Lets the user take a camera photo or pick one from the gallery, then shows it in one of four
 * image views held statically by POSMVisibilityProductDataAdapter and stores it as Base64 JPEG
 * text in one of four static strings. onCreate picks the slot once, from the "image" value in the
 * "image_type" shared preferences, and every later step branches on it. On the camera path,
 * dispatchTakePictureIntent has createImageFile record imageFilePath before launching.
 * onActivityResult then decodes that file, fixes its EXIF rotation and encodes it. On the gallery
 * path, onSelectFromGalleryResultSecond loads the picked URI and encodes it instead.
 */
package com.meltelor.com.alcoblewapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.adapter.POSMVisibilityProductDataAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PosmVisibilityPictureActivity extends AppCompatActivity implements View.OnClickListener {

    TextView take_photo, take_camera, cancel;
    /**
     * Request codes that onActivityResult uses to tell a camera result (0) from a gallery result
     * (1).
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    /**
     * Content URI that the camera app writes the photo to; it is replaced every time the camera is
     * launched.
     */
    public static Uri photoURI;
    /**
     * One Base64 string per slot, "1" to "4". They are static so other code can read them after
     * this activity finishes. The selected slot's string is emptied in onCreate and filled only
     * after a successful pick.
     */
    public static String encodedFirst;
    public static String encodedSecnd;
    public static String encodedThird;
    public static String encodedFourth;
    private String userChoosenTask, userChoosenTaskSecnd;
    private static int SPLASH_TIME_OUT = 4000;
    /**
     * Absolute path of the temporary file the camera writes into. It is saved and restored through
     * the instance state so the path survives if this activity is recreated while the camera app
     * is in front.
     */
    public String imageFilePath;

    /**
     * Slot number as text, compared case-insensitively against "1" to "4" throughout.
     */
    private String image_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
        }

        SharedPreferences sharedPref = getSharedPreferences("image_type", Context.MODE_PRIVATE);
        image_no = sharedPref.getString("image", null);

        // Only the selected slot is emptied. If the pick is cancelled or fails, that slot is left
        // empty rather than holding an older photo, and the other three slots keep their values.
        if (image_no.equalsIgnoreCase("1")) {

            encodedFirst = "";
        } else if (image_no.equalsIgnoreCase("2")) {

            encodedSecnd = "";
        } else if (image_no.equalsIgnoreCase("3")) {

            encodedThird = "";
        } else if (image_no.equalsIgnoreCase("4")) {

            encodedFourth = "";
        }

        take_photo = (TextView) findViewById(R.id.take_photo);
        take_camera = (TextView) findViewById(R.id.take_camera);
        cancel = (TextView) findViewById(R.id.cancel);
        take_photo.setOnClickListener(this);
        take_camera.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // take_photo starts the camera and take_camera opens the gallery. Both first need
        // Utility2.checkPermission to return true; otherwise the click does nothing here.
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

                // Cancel sets the adapter flag for the current slot back to false before closing.
                // Pressing Back closes the screen without touching that flag.
                if (image_no.equalsIgnoreCase("1")) {

                    POSMVisibilityProductDataAdapter.image_first = false;
                } else if (image_no.equalsIgnoreCase("2")) {

                    POSMVisibilityProductDataAdapter.image_second = false;
                } else if (image_no.equalsIgnoreCase("3")) {

                    POSMVisibilityProductDataAdapter.image_third = false;
                } else if (image_no.equalsIgnoreCase("4")) {

                    POSMVisibilityProductDataAdapter.image_fourth = false;
                }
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
        // Only RESULT_OK is handled, so backing out of the camera or gallery leaves this screen
        // open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResultSecond(data);
                // The screen closes only when the gallery returned an intent. A null intent still
                // reaches onSelectFromGalleryResultSecond first.
                if (data != null) {
                    finish();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // inSampleSize 4 decodes at a quarter of the width and height. For example, a
                // 4000x3000 capture becomes 1000x750, which is one sixteenth of the pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                // The photo is read from imageFilePath, the file named in EXTRA_OUTPUT, not from
                // the returned intent.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath, options);
                if (bitmap != null) {

                    // Each branch encodes before calling deleteFiles. The Base64 string therefore
                    // survives even though deleteFiles removes the captured file along with
                    // everything else in the Pictures folder.
                    if (image_no.equalsIgnoreCase("1")) {

                        onCaptureImageResultFirst(bitmap);
                        finish();
                        deleteFiles();
                    } else if (image_no.equalsIgnoreCase("2")) {

                        onCaptureImageResultSecond(bitmap);
                        finish();
                        deleteFiles();
                    } else if (image_no.equalsIgnoreCase("3")) {

                        onCaptureImageResultThird(bitmap);
                        finish();
                        deleteFiles();
                    } else if (image_no.equalsIgnoreCase("4")) {

                        onCaptureImageResultFourth(bitmap);
                        finish();
                        deleteFiles();
                    }

                }
            }

        }
    }

    /**
     * Loads the full-size picked image, copies it through a matrix rotated by 0 degrees, and shows
     * it in the slot's view. It then takes the bitmap back from that view and encodes it as JPEG
     * at quality 20. If loading throws IOException, it returns before touching the view or the
     * strings.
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

        // "2", "3" and "4" choose their matching view; "1" and any other value fall through to
        // profilePic.
        ImageView slot = image_no.equalsIgnoreCase("2") ? POSMVisibilityProductDataAdapter.image_second_ : image_no.equalsIgnoreCase("3") ? POSMVisibilityProductDataAdapter.image_third_ : image_no.equalsIgnoreCase("4") ? POSMVisibilityProductDataAdapter.image_fourth_ : POSMVisibilityProductDataAdapter.profilePic;
        slot.setImageBitmap(bm);
        // Reads back the bitmap that was just set, through the view's BitmapDrawable.
        Bitmap bitmapFirst = ((BitmapDrawable) slot.getDrawable()).getBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 20 applies to gallery picks, while camera captures go through getBase64String at
        // quality 10.
        bitmapFirst.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        byte[] b = baos.toByteArray();
        String encoded = Base64.encodeToString(b, Base64.NO_WRAP);
        // Only the matching slot's string is written; a value outside "1" to "4" leaves all four
        // unchanged.
        if (image_no.equalsIgnoreCase("1")) encodedFirst = encoded; else if (image_no.equalsIgnoreCase("2")) encodedSecnd = encoded; else if (image_no.equalsIgnoreCase("3")) encodedThird = encoded; else if (image_no.equalsIgnoreCase("4")) encodedFourth = encoded;
    }

    /**
     * Nothing is launched if no app can handle ACTION_IMAGE_CAPTURE, or if createImageFile throws,
     * since that IOException is swallowed and leaves photoFile null.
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
                // FileProvider resolves this authority to a provider registered under the same
                // name, and it throws if none matches.
                photoURI = FileProvider.getUriForFile(this,
                        "com.meltelor.com.alcoblewapp.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * createTempFile adds a generated part between the "IMG_<timestamp>_" prefix and ".jpg". Two
     * captures within the same second therefore still get distinct names in the app's external
     * Pictures folder.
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
     * The four capture handlers differ only in the target view and field. Each one rotates by
     * EXIF, shows the result and stores its Base64 text.
     */
    private void onCaptureImageResultFirst(Bitmap bitmap) {

        bitmap = roatation(bitmap);

        POSMVisibilityProductDataAdapter.profilePic.setImageBitmap(bitmap);
        encodedFirst = getBase64String(bitmap);
    }

    private void onCaptureImageResultSecond(Bitmap bitmap) {

        bitmap = roatation(bitmap);

        POSMVisibilityProductDataAdapter.image_second_.setImageBitmap(bitmap);
        encodedSecnd = getBase64String(bitmap);
    }

    private void onCaptureImageResultThird(Bitmap bitmap) {

        bitmap = roatation(bitmap);

        POSMVisibilityProductDataAdapter.image_third_.setImageBitmap(bitmap);
        encodedThird = getBase64String(bitmap);
    }

    private void onCaptureImageResultFourth(Bitmap bitmap) {

        bitmap = roatation(bitmap);

        POSMVisibilityProductDataAdapter.image_fourth_.setImageBitmap(bitmap);
        encodedFourth = getBase64String(bitmap);
    }

    /**
     * NO_WRAP produces one line of Base64 with no line breaks. Quality 10 gives a small payload at
     * a visible loss of detail.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * Orientation is read from the file on disk because the decoded Bitmap carries no EXIF data.
     * ROTATE_90, ROTATE_180 and ROTATE_270 produce a rotated copy. NORMAL, UNDEFINED and any other
     * tag value, such as a flip, return the bitmap unchanged.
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
     * Builds the folder path from the external storage root plus a fixed package path, and deletes
     * each direct entry in it. Nothing happens if that path is not a directory.
     */
    public static void deleteFiles() {

        final String delpath = Environment.getExternalStorageDirectory() + "/Android/data/com.meltelor.com.alcoblewapp/files/Pictures";
        File f = new File(delpath);
        if (f.isDirectory()) {

            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {

                File myFile = new File(f, children[i]);
                myFile.delete();
            }
        }
    }

    /**
     * Rotates the whole source into a new bitmap with filtering on. For 90 or 270 degrees, width
     * and height swap, so 1000x750 becomes 750x1000.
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
