/*
 * Collects one feedback entry per visit: a required remark, an optional title, a purpose chosen
 * from a spinner and a required camera photo, which is stored as a Base64 JPEG. Each saved entry
 * goes first into a local offline table through DatabaseHandlerFeedBackOfflineList, and then the
 * whole table is sent to the server in one Volley request. A session flag is set only after an
 * upload succeeds, so rows left over from an upload that did succeed are cleared rather than sent
 * twice. The camera and speech flows work in two halves: a launcher starts an activity for a
 * result, and onActivityResult picks up its output using a shared file path and the static
 * encodedImage.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.FeedBackModel.SaveFeedBackPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.FeedBackModel.SaveFeedBackRequest;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.MeetingWithSpinnerAdapter;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerFeedBackOfflineList;
import com.meltelor.com.alcoblewapp.model.FeedBackOfflineModel;
import com.meltelor.com.alcoblewapp.model.SocialNetwork;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Handles taps for three views (the photo, save and speech buttons) in one onClick by switching on
 * the view id. The host activity must implement TitleChangeListner, which onAttach enforces.
 */
public class FeedBackFragment extends Fragment implements View.OnClickListener {

    private Context mContext;
    private ImageView btnSpeak;
    private List<SocialNetwork> item;
    private EditText et_remark;
    private EditText titleEditText;
    private Spinner spinner_purpose;
    private View feedback_view;
    private Button btn_save;
    private CircleImageView profilePic;
    /**
     * Set true when the photo view is tapped and false when the dialog is cancelled or an entry is
     * saved; it is public and static, so it is shared by every instance.
     */
    public static boolean image_first;
    /**
     * Purpose text taken from the selected spinner item; it stays empty until the spinner reports
     * a selection.
     */
    private String purpose_mode = "";
    private DatabaseHandlerFeedBackOfflineList db_Submit_feedBack_list;
    private long submit_storage_feedback_yes;
    /**
     * Absolute path of the temp file the camera writes into; createImageFile sets it, and both the
     * camera result decode and the EXIF rotation read it.
     */
    String imageFirstFilePath;

    private String userChoosenTask;
    /**
     * Request codes that onActivityResult uses to tell results apart: camera is 0, gallery is 1,
     * speech is 100.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Static Base64 JPEG of the current photo, shared across instances. An empty value means no
     * photo yet, and submitFormTypeYes refuses to save in that case.
     */
    private static String encodedImage = "";
    private TitleChangeListner titleChangeListner;
    private SessionManager sessionManager;
    private Handler mHandler;
    private List<FeedBackOfflineModel> feedBackOfflineArrayList;
    private Internet internet;
    private SaveFeedBackRequest saveFeedBackPlannerRequest;
    private ArrayList<SaveFeedBackRequest.SaveFeedBackMe> saveFeedBackList;
    private SaveFeedBackRequest.SaveFeedBackMe saveFeedBackMe;
    private SaveFeedBackPlannerResponse saveFeedBackPlannerResponse;
    private String outlet_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be inflated before initView, because initView looks up every widget
        // through feedback_view.
        feedback_view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // initView sets mContext, internet and sessionManager, so it must run before the database
        // handler and the connectivity check below use them.
        initView();

        // The outlet id comes from the "outlet_type" preferences and is null if it was never
        // stored; it is copied into every row saved from this screen.
        outlet_id = getActivity().getSharedPreferences("outlet_type", 0).getString("outlet_id", null);

        db_Submit_feedBack_list = new DatabaseHandlerFeedBackOfflineList(mContext);

        feedBackOfflineArrayList = new ArrayList<>();
        feedBackOfflineArrayList = db_Submit_feedBack_list.getAllFeedBacks();

        // Clears any photo left in the static field by an earlier instance, so a new screen starts
        // without an image.
        encodedImage = "";
        // Background sync runs only when a connection exists and there are stored rows. If the
        // flag says the last upload succeeded, the rows were already sent and are just deleted.
        // Otherwise they are uploaded with count 0, which means no navigation afterwards.
        if (internet.Check() && (feedBackOfflineArrayList.size() != 0)) {
            if (sessionManager.getFeedBackOfflineStatusFlag()) {
                db_Submit_feedBack_list.deleteTableRecord();
            } else {
                submitOfflineFeedBackPlanner(0);
            }
        }

        return feedback_view;
    }

    private void initView() {
        // The header and bottom bars are static views on DashboardMainActivity; this screen makes
        // both visible.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        mContext = getActivity();
        internet = new Internet(getActivity());
        mHandler = new Handler();
        sessionManager = new SessionManager(getActivity());
        image_first = false;
        encodedImage = "";

        titleEditText = (EditText) feedback_view.findViewById(R.id.titleEditText);
        spinner_purpose = (Spinner) feedback_view.findViewById(R.id.spinner_purpose);
        profilePic = (CircleImageView) feedback_view.findViewById(R.id.profilePic);
        et_remark = (EditText) feedback_view.findViewById(R.id.et_remark);
        btn_save = (Button) feedback_view.findViewById(R.id.btn_save);
        btnSpeak = (ImageView) feedback_view.findViewById(R.id.btnSpeak);

        profilePic.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);

        purposeModeSpinner();
    }

    private void purposeModeSpinner() {
        spinner_purpose.setVisibility(View.VISIBLE);

        // Ten purpose entries built from string resources, all with the same placeholder icon. The
        // order here is the order shown in the spinner.
        item = new ArrayList<SocialNetwork>(10);
        item.add(new SocialNetwork(getString(R.string.advertisement), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.cust_feedback), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.damaged_pack), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.order_deliverd), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.other), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.promotional), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.service_delivery), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.stock_display), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.stock_unavailable), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.spot_sale), R.drawable.none));

        spinner_purpose.setAdapter(new MeetingWithSpinnerAdapter(getActivity(), item));

        spinner_purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the display name of the chosen item, not its position, so the saved
                // purpose is the localized string.
                purpose_mode = ((SocialNetwork) adapterView.getItemAtPosition(i)).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profilePic:
                // The flag is raised before the dialog opens; choosing Cancel lowers it again.
                image_first = true;
                selectImage();
                break;
            case R.id.btn_save:
                submitFormTypeYes();
                break;
            case R.id.btnSpeak:
                promptSpeechInput();
                break;
        }
    }

    private void submitFormTypeYes() {
        // Checks run in order: an empty or whitespace-only remark stops with a field error before
        // the photo check is reached; the title may be empty.
        if (!(et_remark.getText().toString().trim().length() > 0)) {
            et_remark.setError("This field is required.");
            et_remark.requestFocus();
        } else if (!(encodedImage != null && !encodedImage.isEmpty())) {
            CustomDialogBox.showAlert("", "Please upload image", getActivity());
        } else {
            // If the previous upload succeeded but its rows are still present, they are removed
            // first so only unsent entries remain.
            if (sessionManager.getFeedBackOfflineStatusFlag()) {
                db_Submit_feedBack_list.deleteTableRecord();
            }
            Calendar c = Calendar.getInstance();
            // Timestamp in "yyyy-MM-dd HH:mm:ss" with the US locale, so digits stay ASCII whatever
            // the device language.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String formattedDate = df.format(c.getTime());
            // Cleared before the row is added, so the new row is treated as unsent until a later
            // upload succeeds.
            sessionManager.setFeedBackOfflineStatusFlag(false);

            String productJumpCall = sessionManager.getProductJumpCall();

            // Saves the entry locally first, with status "Offline" and the literal feedback type
            // 6. If the network call fails, the row survives and is retried the next time this
            // screen opens online.
            submit_storage_feedback_yes = db_Submit_feedBack_list.addFeedBack(new FeedBackOfflineModel(outlet_id, null,
                    formattedDate, titleEditText.getText().toString().trim(), encodedImage,
                    productJumpCall, et_remark.getText().toString().trim(), 6, purpose_mode,
                    null, null, "Offline", null, null, null));
            image_first = false;
            // The photo is already in the row, so the static copy and the temp camera files can be
            // discarded.
            encodedImage = "";
            deleteFiles();
            if (internet.Check()) {
                try {
                    // getCurrentFocus can return null when nothing has focus; the empty catch then
                    // just skips hiding the keyboard.
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }
                // Count 1 tells the upload callback to return to the dashboard whatever the
                // outcome.
                submitOfflineFeedBackPlanner(1);

            } else {
                // Without a connection the entry stays only in the local table, and the dashboard
                // is restarted as a fresh activity.
                Toast.makeText(getActivity(), "Feedback has been inserted successfully.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera, is ignored and the previous
        // photo and encodedImage are kept.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, so a 4000x3000 photo becomes
                // 1000x750, one sixteenth of the pixels.
                options.inSampleSize = 4;
                // The camera was given EXTRA_OUTPUT, so the full image is in the file at
                // imageFirstFilePath and not in the result intent.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFirstFilePath, options);
                if (bitmap != null) {
                    onCaptureImageResultSecond(bitmap);
                }
            } else if (requestCode == REQ_CODE_SPEECH_INPUT) {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Replaces the remark with the first recognition hypothesis; the other
                    // candidates are dropped.
                    et_remark.setText(result.get(0));
                }
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                Bitmap bmOriginal = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                // Scaling to the bitmap's own width and height yields a copy at the same size.
                bm = Bitmap.createScaledBitmap(bmOriginal, bmOriginal.getWidth(), bmOriginal.getHeight(), true);
                Log.d("Photo Success ", bmOriginal.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        profilePic.setImageBitmap(bm);
        //------------bitmap to base64 for uploading image server----------
        Bitmap bm1 = ((BitmapDrawable) profilePic.getDrawable()).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm1.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        byte[] byteArrayImage = baos.toByteArray();
        encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
    }

    private void onCaptureImageResultSecond(Bitmap bitmap) {
        // Rotation must come before display and encoding so that both the preview and the uploaded
        // image are upright.
        bitmap = roatation(bitmap);
        profilePic.setImageBitmap(bitmap);
        encodedImage = getBase64String(bitmap);
    }

    private Bitmap roatation(Bitmap bitmap) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(imageFirstFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reads the EXIF orientation tag from the file the camera wrote; the decoded bitmap itself
        // carries no orientation.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        // Only the 90, 180 and 270 degree cases change the bitmap; normal, undefined and mirrored
        // orientations return it as it is.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;
        }
        return bitmap;
    }

    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Same quality-20 JPEG and NO_WRAP Base64 encoding as the gallery path, so both sources
        // yield the same format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
        return encodedImage;
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Builds a new bitmap through the rotation matrix with filtering on. For 90 or 270 degrees
        // the dimensions swap, so 1000x750 becomes 750x1000.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    private void selectImage() {
        // Only the camera is offered; SELECT_FILE is handled in onActivityResult but is not
        // reachable from this dialog.
        final CharSequence[] items = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs on every tap; the camera is launched only when it
                // returns true.
                boolean result = Utility2.checkPermission(getActivity());
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        cameraIntent();
                    }
                } else if (items[item].equals("Cancel")) {
                    image_first = false;
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void cameraIntent() {
        dispatchTakePictureFirstIntent();
    }

    private void dispatchTakePictureFirstIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity can handle the capture intent, nothing is launched and no temp file is
        // created.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File...
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app receives a content URI from FileProvider rather than a file path.
                // The authority string must match the provider declared for the app.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                        "com.meltelor.com.alcoblewapp.fileprovider", photoFile));
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        // createTempFile adds random characters between the "IMG_<timestamp>_" prefix and ".jpg",
        // so two photos taken in the same second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Records the path before the camera starts, because the result callback has no other way
        // to find the file.
        imageFirstFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Builds one request from every row in the offline table, not just the latest entry, together
     * with the session's access token and user id. Count is passed through unchanged so the
     * callback knows whether to navigate.
     */
    private void submitOfflineFeedBackPlanner(final int count) {
        saveFeedBackPlannerRequest = new SaveFeedBackRequest();
        saveFeedBackPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveFeedBackPlannerRequest.setUser_id(sessionManager.getUserId());
        saveFeedBackList = new ArrayList<>();

        List<FeedBackOfflineModel> allOutlets = db_Submit_feedBack_list.getAllFeedBacks();
        List<FeedBackOfflineModel> outletArrayList = new ArrayList<>();

        // the offline model stores the feedback fields in its generic columns
        for (int i = 0; i < (db_Submit_feedBack_list.getAllFeedBacks()).size(); i++) {
            saveFeedBackMe = new SaveFeedBackRequest.SaveFeedBackMe();
            saveFeedBackMe.setOutlet_id(allOutlets.get(i).getLatitude());
            saveFeedBackMe.setTitle(allOutlets.get(i).getArea());
            saveFeedBackMe.setRemarks(allOutlets.get(i).getState());
            saveFeedBackMe.setJump_call(allOutlets.get(i).getCity());
            saveFeedBackMe.setUpload_date(allOutlets.get(i).getDate_time());
            saveFeedBackMe.setUpload_image(allOutlets.get(i).getSub_area());
            saveFeedBackMe.setFeedback_type(allOutlets.get(i).getGps_latitude());

            saveFeedBackList.add(saveFeedBackMe);
        }
        // All rows go in a single list, so the server either accepts the whole batch or the table
        // stays as it is.
        saveFeedBackPlannerRequest.setFeedBack_log(saveFeedBackList);
        feedBackOfflineServerResponseFromServer(count);
    }

    private void feedBackOfflineServerResponseFromServer(final int count) {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                // Success is decided by the header status in the parsed response, not by the HTTP
                // result alone.
                saveFeedBackPlannerResponse = SaveFeedBackPlannerResponse.create(jsonObject.toString());
                if (saveFeedBackPlannerResponse.getHeader().isStatus()) {
                    // The table is cleared and the flag is set only on a positive status. The flag
                    // guards the case where the delete does not happen before the next visit.
                    db_Submit_feedBack_list.deleteTableRecord();
                    sessionManager.setFeedBackOfflineStatusFlag(true);
                    if (count != 0) {
                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        Toast.makeText(getActivity(), saveFeedBackPlannerResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // On a negative status the rows are kept for the next attempt; when count is
                    // nonzero the user is still sent back to the dashboard.
                    if (count != 0) {
                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network failures leave the local rows in place; a save started by the user still
                // returns to the dashboard.
                if (count != 0) {
                    Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        // Posts the serialized request to the save-feedback-logs endpoint, using the window
        // context of the activity.
        CustomVolley volley = new CustomVolley(volleyTaskListener, "Please wait...", "https://api.example/mobile_api/api/v1/save-feedback-logs", saveFeedBackPlannerRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }

    public static void deleteFiles() {
        // The path is built by hand under external storage. It matches the layout Android uses for
        // this package's external Pictures files directory, where createImageFile puts captured
        // photos.
        File extStore = Environment.getExternalStorageDirectory();
        File savedImages = new File(extStore.getAbsolutePath() + "/Android/data/com.meltelor.com.alcoblewapp/files/Pictures");
        if (savedImages.isDirectory()) {
            String[] children = savedImages.list();
            // Deletes only the direct children of that directory; it does nothing when the
            // directory is absent.
            for (int i = 0; i < children.length; i++) {
                new File(savedImages, children[i]).delete();
            }
        }
    }

    private void outletFragment() {
        // The fragment switch is posted to the handler so it runs after the current call returns,
        // on the thread that created mHandler.
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                OutletFragment outletFragment = new OutletFragment();
                Fragment contactListFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);
                // Skips the replace if the container already shows an OutletFragment, so the back
                // stack does not get a duplicate.
                if (!contactListFragment.getClass().equals(outletFragment.getClass())) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.frag_container, new OutletFragment());
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the transaction go through even if the activity
                    // state has already been saved, instead of throwing.
                    transaction.commitAllowingStateLoss();
                }
            }
        };
        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for recognition in the device's default locale with a free-form model suited to
        // dictated remarks.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(mContext, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast on attach guarantees that onResume can call the listener without a null
        // check.
        if (!(context instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        } else {
            titleChangeListner = (TitleChangeListner) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and bottom bar are refreshed on every resume, so they are restored after
        // returning from the camera or speech screens.
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_feedback_recieved));
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }
}
