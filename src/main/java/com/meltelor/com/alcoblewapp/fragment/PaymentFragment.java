/*
 * Collects one received payment for the selected outlet (mode, amount, optional cheque number, a
 * date and a photo), stores it as a row in a local offline table, and uploads the stored rows when
 * a connection is available. onCreateView wires the views and spinner, reads the outlet from
 * shared preferences and resends any rows left from an earlier unconfirmed upload. The save button
 * runs validation, inserts the row, then either submits the table or returns to the dashboard. The
 * camera and gallery callbacks fill the static encodedImage Base64 string that validation
 * requires, and a session flag set after a successful upload marks the table as already sent, so
 * the next save or screen open clears it instead of resending.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.PaymentModel.SavePaymentPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.PaymentModel.SavePaymentRequest;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.MeetingWithSpinnerAdapter;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSavePaymentOfflineList;
import com.meltelor.com.alcoblewapp.model.SocialNetwork;
import com.meltelor.com.alcoblewapp.model.SubmitPaymentOfflineModel;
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
 * The host activity must implement TitleChangeListner. Clicks on the save button, the date row and
 * the photo are all routed through the single onClick below.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener {


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the toolbar title is set again when
        // control returns from the camera or gallery activity.
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_payment_recieved));
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }

    View payment_recieve;
    Button btn_save;
    TextView et_cheque_date;
    EditText price;
    EditText cheque_no;
    private Spinner spinner_payment_mode;
    private Context mContext;
    private List<SocialNetwork> item;
    private SessionManager sessionManager;
    private Internet internet;
    private CircleImageView profilePic;
    private String userChoosenTask;
    /**
     * Stays empty until a date is picked, and submitFormTypeYes refuses to save while it is empty.
     * Changing the spinner only changes the prompt text, not this value.
     */
    String checque_date = "";
    /**
     * Holds the display name of the selected spinner entry. The cheque-specific rules apply only
     * when it equals "Cheque" ignoring case, so they depend on the text of R.string.cheque.
     */
    String payment_mode = "";
    private RelativeLayout relative_cheque_date;
    /**
     * Filled with today's date each time showCalendar opens, so the picker always starts on the
     * current day.
     */
    private int mYear, mMonth, mDay;
    private long submit_storage_payment_yes;
    /**
     * Local table of payments waiting for upload. A row is added on each save, and the whole table
     * is cleared after the server confirms an upload.
     */
    private DatabaseHandlerSavePaymentOfflineList db_Submit_payment_list;
    private List<SubmitPaymentOfflineModel> paymentOfflineArrayList;
    private SavePaymentPlannerResponse savePaymentPlannerResponse;
    private SavePaymentRequest savePaymentPlannerRequest;
    private ArrayList<SavePaymentRequest.SaveAttandencetemsMe> saveAttandencetemList;
    private SavePaymentRequest.SaveAttandencetemsMe saveAttandencetemsMe;
    private Handler mHandler;
    String imageFirstFilePath;
    private TitleChangeListner titleChangeListner;
    /**
     * Set to true when the photo is tapped and back to false on Cancel or after a save.
     */
    public static boolean image_first;
    /**
     * Static, so the value is shared by every instance of this fragment and outlives a single
     * view. onCreateView and a completed save reset it to empty so an old photo cannot be reused.
     */
    public static String encodedImage = "";
    private String outlet_id, outlet_name;

    /**
     * Formats a picked date as year-month-day: the zero-based month is incremented, and month and
     * day are zero-padded to two digits. For example, monthOfYear 2 and dayOfMonth 5 give
     * year-03-05.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // A January pick (monthOfYear 0) takes this branch. It formats the same way as the
            // other branch and also sets the picker's minimum date to one second before now.
            if (monthOfYear == 0) {
                monthOfYear = monthOfYear + 1;
                String month = String.valueOf(monthOfYear);
                String day = String.valueOf(dayOfMonth);

                if (monthOfYear <= 9)
                    month = "0" + month;
                if (dayOfMonth <= 9)
                    day = "0" + day;

                checque_date = year + "-" + month + "-" + day;
                view.setMinDate(System.currentTimeMillis() - 1000);
                et_cheque_date.setText(checque_date);
            } else {

                monthOfYear = monthOfYear + 1;
                String month = String.valueOf(monthOfYear);
                String day = String.valueOf(dayOfMonth);

                if (monthOfYear <= 9)
                    month = "0" + month;
                if (dayOfMonth <= 9)
                    day = "0" + day;

                checque_date = year + "-" + month + "-" + day;
                view.setMinDate(System.currentTimeMillis() - 1000);
                et_cheque_date.setText(checque_date);

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        payment_recieve = inflater.inflate(R.layout.fragment_payment, container, false);

        // Must run before the database handler below is built, since that uses mContext and relies
        // on the internet and session objects created in initView.
        initView();

        paymentModeSpinner();

        // Outlet id and name come from the "outlet_type" preferences. If they are absent they are
        // null, and the null id is what gets stored with the payment.
        SharedPreferences preferences = getActivity().getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
        outlet_id = preferences.getString("outlet_id", null);
        outlet_name = preferences.getString("outlet_name", null);

        db_Submit_payment_list = new DatabaseHandlerSavePaymentOfflineList(mContext);
        paymentOfflineArrayList = new ArrayList<SubmitPaymentOfflineModel>();
        paymentOfflineArrayList = db_Submit_payment_list.getAllPayments();
        // Cleared here so that a photo held in the static field from a previous visit cannot
        // satisfy the image check.
        encodedImage = "";
        // Rows still in the table mean an earlier save was not followed by a table clear. When
        // online, the flag decides: true means those rows were already accepted, so they are
        // dropped; false means they are resent with count 0, which keeps the user on this screen
        // whatever the outcome.
        if (internet.Check() && paymentOfflineArrayList.size() != 0) {
            if (sessionManager.getPaymentOfflineStatusFlag()) {
                db_Submit_payment_list.deleteTableRecord();
            } else {
                submitOfflinePaymentPlanner(0);
            }
        }
        return payment_recieve;
    }

    private void initView() {
        // These are static views on DashboardMainActivity, so this code expects that activity to
        // be the host.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        image_first = false;
        checque_date = "";
        mContext = getActivity();
        // add internet dependency
        internet = new Internet(getActivity());
        mHandler = new Handler();

        //Getting Session Manager values
        sessionManager = new SessionManager(getActivity());

        //delete image file from directory
        deleteFiles();
        spinner_payment_mode = (Spinner) payment_recieve.findViewById(R.id.spinner_payment_mode);
        price = (EditText) payment_recieve.findViewById(R.id.price);
        cheque_no = (EditText) payment_recieve.findViewById(R.id.cheque_no);
        btn_save = (Button) payment_recieve.findViewById(R.id.btn_save);
        et_cheque_date = (TextView) payment_recieve.findViewById(R.id.et_cheque_date);
        profilePic = (CircleImageView) payment_recieve.findViewById(R.id.profilePic);
        relative_cheque_date = (RelativeLayout) payment_recieve.findViewById(R.id.relative_cheque_date);

        // All three clickable views share this fragment as listener and are told apart by id in
        // onClick.
        relative_cheque_date.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        profilePic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_save:
                submitFormTypeYes();
                break;

            case R.id.relative_cheque_date:
                showCalendar();
                break;

            case R.id.profilePic:
                // Recorded before the chooser opens; Cancel in selectImage sets it back to false.
                image_first = true;
                selectImage();
                break;
        }
    }

    private void paymentModeSpinner() {
        // Three fixed modes. The spinner fires onItemSelected for its initial selection, so
        // payment_mode starts as the first (cheque) entry once the view is laid out.
        item = new ArrayList<SocialNetwork>(3);

        item.add(new SocialNetwork(getString(R.string.cheque), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.NEFT), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.RTGS), R.drawable.none));

        MeetingWithSpinnerAdapter adapter = new MeetingWithSpinnerAdapter(getActivity(), item);
        spinner_payment_mode.setAdapter(adapter);

        spinner_payment_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching mode clears the typed amount, resets the date prompt and shows or
                // hides the cheque number field. It does not clear checque_date, so a date picked
                // before the switch still counts.
                payment_mode = ((SocialNetwork) parent.getItemAtPosition(position)).getName();
                if (payment_mode.equalsIgnoreCase("Cheque")) {
                    et_cheque_date.setText("Choose cheque date");
                    price.setHint("Enter cheque amount");
                    price.setText("");
                    cheque_no.setVisibility(View.VISIBLE);
                } else {
                    et_cheque_date.setText("Choose payment date");
                    price.setHint("Enter amount");
                    price.setText("");
                    cheque_no.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showCalendar() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // The picker opens on today. The chosen date is written to checque_date and shown in
        // et_cheque_date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // January takes this branch and also sets a minimum date. Other months are
                        // formatted the same way, without that call; for example, monthOfYear 10
                        // and dayOfMonth 3 give year-11-03.
                        if (monthOfYear == 0) {
                            monthOfYear = monthOfYear + 1;
                            String month = String.valueOf(monthOfYear);
                            String date = String.valueOf(dayOfMonth);

                            if (monthOfYear <= 9)
                                month = "0" + month;
                            if (dayOfMonth <= 9)
                                date = "0" + date;

                            checque_date = year + "-" + month + "-" + date;
                            view.setMinDate(System.currentTimeMillis() - 1000);
                            et_cheque_date.setText(checque_date);
                        } else {

                            monthOfYear = monthOfYear + 1;
                            String month = String.valueOf(monthOfYear);
                            String date = String.valueOf(dayOfMonth);

                            if (monthOfYear <= 9)
                                month = "0" + month;
                            if (dayOfMonth <= 9)
                                date = "0" + date;

                            checque_date = year + "-" + month + "-" + date;
                            et_cheque_date.setText(checque_date);

                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Checks in order: amount present, cheque number present (cheque mode only), amount not all
     * zeros, date chosen, image captured. The first failure shows an error and stops. On success
     * the payment is written to the local table before any upload, so it is kept if the connection
     * or the upload fails.
     */
    private void submitFormTypeYes() {
        if (payment_mode.equalsIgnoreCase("Cheque")) {
            if (price.getText().toString().trim().length() == 0) {
                price.setError("The amount field is required.");
                price.requestFocus();
            } else if (cheque_no.getText().toString().trim().length() == 0) {
                cheque_no.setError("The cheque number field is required.");
                cheque_no.requestFocus();
            } else if (price.getText().toString().trim().equalsIgnoreCase("0")
                    || price.getText().toString().trim().equalsIgnoreCase("00")
                    || price.getText().toString().trim().equalsIgnoreCase("000")
                    || price.getText().toString().trim().equalsIgnoreCase("0000")
                    || price.getText().toString().trim().equalsIgnoreCase("00000")
                    || price.getText().toString().trim().equalsIgnoreCase("000000")
                    || price.getText().toString().trim().equalsIgnoreCase("0000000")
                    || price.getText().toString().trim().equalsIgnoreCase("00000000")) {
                // Only an amount made of one to eight "0" characters is rejected here. For
                // example, "000" fails, while "0.0" or "0.5" passes on to the date check.
                price.setError("The amount field is not valid");
                price.requestFocus();
            } else {
                // This is the date picked in the dialog. The moment of saving is recorded
                // separately below.
                if (checque_date == null || checque_date.length() == 0 || checque_date.isEmpty()) {
                    CustomDialogBox.showAlert("", "Please select payment date", getActivity());
                } else if (encodedImage == null || encodedImage.isEmpty()) {
                    CustomDialogBox.showAlert("", "Please upload cheque image", getActivity());

                } else {
                    String cheque = cheque_no.getText().toString().trim();
                    // When the flag is true, the rows in the table were already accepted by the
                    // server, so they are removed and only the new payment is posted. Clearing the
                    // flag just after marks the table as holding unsent data.
                    if (sessionManager.getPaymentOfflineStatusFlag()) {
                        db_Submit_payment_list.deleteTableRecord();
                    }
                    //get current system date
                    Calendar cal = Calendar.getInstance();
                    // The save time uses a fixed US locale, so the digits and layout do not depend
                    // on the device language.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    String date = sdf.format(cal.getTime());

                    sessionManager.setPaymentOfflineStatusFlag(false);
                    String jump_call_id = sessionManager.getProductJumpCall();

                    // The row holds the outlet id, mode, save time, trimmed cheque number, Base64
                    // image, jump-call id from the session, amount and picked date, in the model's
                    // constructor order.
                    submit_storage_payment_yes = db_Submit_payment_list.addPayment(new SubmitPaymentOfflineModel(
                            outlet_id,
                            payment_mode,
                            date,
                            cheque_no.getText().toString().trim(),
                            encodedImage,
                            jump_call_id,
                            price.getText().toString().trim(),
                            7,
                            null,
                            null,
                            checque_date,
                            "Offline",
                            null,
                            null,
                            null));
                    // Image state is reset right after the insert, so the next payment needs a new
                    // photo.
                    image_first = false;
                    encodedImage = "";
                    if (internet.Check()) {
                        // getCurrentFocus can return null when no view has focus. The empty catch
                        // lets the upload go ahead even when hiding the keyboard throws.
                        try {
                            InputMethodManager inputManager = (InputMethodManager)
                                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(getActivity()
                                    .getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                        }
                        // A count of 1 makes the response handler return to the dashboard after
                        // the reply, whether the upload succeeds or fails.
                        submitOfflinePaymentPlanner(1);
                    } else {
                        // With no connection the row stays in the table and the flag stays false,
                        // so the next time this screen opens online the row is resent.
                        Toast.makeText(getActivity(), "Payment has been inserted successfully.", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), DashboardMainActivity.class));
                        getActivity().finish();
                    }
                }
            }
        } else {
            // Modes other than cheque skip the cheque number check and store "0" as the number.
            // Otherwise the validation and save steps match the cheque branch.
            if (price.getText().toString().trim().length() == 0) {
                price.setError("The amount field is required.");
                price.requestFocus();

            } else if (price.getText().toString().trim().equalsIgnoreCase("0")
                    || price.getText().toString().trim().equalsIgnoreCase("00")
                    || price.getText().toString().trim().equalsIgnoreCase("000")
                    || price.getText().toString().trim().equalsIgnoreCase("0000")
                    || price.getText().toString().trim().equalsIgnoreCase("00000")
                    || price.getText().toString().trim().equalsIgnoreCase("000000")
                    || price.getText().toString().trim().equalsIgnoreCase("0000000")
                    || price.getText().toString().trim().equalsIgnoreCase("00000000")) {
                price.setError("The amount field is not valid");
                price.requestFocus();
            } else {
                if (checque_date == null || checque_date.length() == 0 || checque_date.isEmpty()) {
                    CustomDialogBox.showAlert("", "Please choose Payment date", getActivity());
                } else if (encodedImage == null || encodedImage.isEmpty()) {
                    CustomDialogBox.showAlert("", "Please upload image", getActivity());

                } else {
                    if (sessionManager.getPaymentOfflineStatusFlag()) {
                        db_Submit_payment_list.deleteTableRecord();
                    }
                    //get current system date
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    String date = sdf.format(cal.getTime());

                    sessionManager.setPaymentOfflineStatusFlag(false);
                    String jump_call_id = sessionManager.getProductJumpCall();

                    submit_storage_payment_yes = db_Submit_payment_list.addPayment(new SubmitPaymentOfflineModel(
                            outlet_id,
                            payment_mode,
                            date,
                            "0",
                            encodedImage,
                            jump_call_id,
                            price.getText().toString().trim(),
                            7,
                            null,
                            null,
                            checque_date,
                            "Offline",
                            null,
                            null,
                            null));
                    // Same reset as in the cheque branch, so the static image does not carry over
                    // to the next payment.
                    image_first = false;
                    encodedImage = "";
                    if (internet.Check()) {
                        try {
                            InputMethodManager inputManager = (InputMethodManager)
                                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(getActivity()
                                    .getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                        }
                        // Uploads every row in the table, including this one, and then returns to
                        // the dashboard.
                        submitOfflinePaymentPlanner(1);
                    } else {
                        Toast.makeText(getActivity(), "Payment has been inserted successfully.", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), DashboardMainActivity.class));
                        getActivity().finish();
                    }
                }
            }
        }
    }

    private void selectImage() {
        // Only these two entries are offered, so the camera is the only image source reachable
        // from this dialog.
        final CharSequence[] items = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Upload Photo !");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The camera is started only when Utility2.checkPermission returns true.
                boolean result = Utility2.checkPermission(getActivity());

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();

                } else if (items[item].equals("Choose from Gallery")) {
                    if (result)
                        choosePhotoFromGallary();

                } else if (items[item].equals("Cancel")) {
                    // Resets the flag set in onClick because no image will be captured.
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

    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;

    public void choosePhotoFromGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The picked image comes back through onActivityResult with SELECT_FILE and is handled by
        // onSelectFromGalleryResult.
        startActivityForResult(intent, SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves encodedImage as it was.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap image;
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // The camera wrote a full-size file at imageFirstFilePath. An inSampleSize of 4
                // decodes it at a quarter of each side, so 4000x3000 becomes 1000x750, which keeps
                // memory use and the Base64 payload small.
                bmOptions.inSampleSize = 4;
                image = BitmapFactory.decodeFile(imageFirstFilePath, bmOptions);
                // decodeFile returns null when the file cannot be decoded, for example when the
                // capture left it empty. In that case no image is set and validation still asks
                // for one.
                if (image != null) {
                    onCaptureImageResultSecond(image);
                }
            }
        }
    }

    /**
     * @param thumbnail first capture image photo
     */
    private void onCaptureImageResultSecond(Bitmap thumbnail) {
        // The image is rotated before it is displayed and encoded, so both match the orientation
        // the camera recorded.
        Bitmap finalBitmap = roatation(thumbnail);
        profilePic.setImageBitmap(finalBitmap);
        encodedImage = getBase64String(finalBitmap);
    }

    private String getBase64String(final Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 20 out of 100 keeps the upload small. NO_WRAP produces one line with no
        // newlines, which keeps the value intact as a single JSON string field.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reads the EXIF orientation tag from the captured file, because the decoded bitmap no longer
     * carries it. Only 90, 180 and 270 degree rotations are corrected; mirrored or undefined
     * orientations return the bitmap unchanged.
     */
    private Bitmap roatation(Bitmap finalBitmap) {

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imageFirstFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                finalBitmap = rotateImage(finalBitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                finalBitmap = rotateImage(finalBitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                finalBitmap = rotateImage(finalBitmap, 270);
                break;
        }
        return finalBitmap;
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering smooths the rotated pixels. A 90 or 270 degree turn swaps the sides, so
        // 1000x750 becomes 750x1000.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                // Gallery images are loaded at full size and then enlarged by 1.5 in each
                // direction, so 800x600 becomes 1200x900, before the quality-20 JPEG compression
                // below.
                Bitmap photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                bm = Bitmap.createScaledBitmap(photo, (int) (photo.getWidth() * 1.5), (int) (photo.getHeight() * 1.5), true);
                Log.d("Photo Success ", photo.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        profilePic.setImageBitmap(bm);
        // The bitmap is read back from the view's drawable and encoded with the same JPEG quality
        // and Base64 flags as camera images.
        Bitmap imagepath = ((BitmapDrawable) profilePic.getDrawable()).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imagepath.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Method to take picture
     */
    private void dispatchTakePictureFirstIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the app manifest. The
                // content URI lets the camera app write into this app's file without needing the
                // file path.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.meltelor.com.alcoblewapp.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // When no camera app is found or the file could not be created, nothing is
                // launched and no image is set.
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * @return to capture image file
     * @throws IOException to create file
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile inserts a generated number between the prefix and ".jpg", so two captures
        // in the same second still get different files.
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Remember the file path to decode the captured image later
        imageFirstFilePath = image.getAbsolutePath();
        // The path is kept in imageFirstFilePath because the camera result carries no image data;
        // onActivityResult and roatation read the file from this path.
        return image;
    }

    //send data offline to server
    private void submitOfflinePaymentPlanner(final int count) {
        // Bundles every row currently in the offline table, not only the latest one, into a single
        // request with the session access token and user id. count is only passed on, to decide
        // navigation after the reply.
        savePaymentPlannerRequest = new SavePaymentRequest();
        savePaymentPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        savePaymentPlannerRequest.setUser_id(sessionManager.getUserId());
        saveAttandencetemList = new ArrayList<SavePaymentRequest.SaveAttandencetemsMe>();
        List<SubmitPaymentOfflineModel> paymentOfflineArrayList = db_Submit_payment_list.getAllPayments();
        List<SavePaymentRequest.SaveAttandencetemsMe> commentList = new ArrayList<SavePaymentRequest.SaveAttandencetemsMe>();
        for (int temp = 0; temp < db_Submit_payment_list.getAllPayments().size(); temp++) {
            saveAttandencetemsMe = new SavePaymentRequest.SaveAttandencetemsMe();
            // Each stored row is read back through the model's getters into the request fields. If
            // the constructor argument order in submitFormTypeYes changes, these getters need
            // checking too.
            saveAttandencetemsMe.setOutlet_id(paymentOfflineArrayList.get(temp).getLatitude());
            saveAttandencetemsMe.setPayment_mode(paymentOfflineArrayList.get(temp).getLongitude());
            saveAttandencetemsMe.setPayment_number(paymentOfflineArrayList.get(temp).getArea());
            saveAttandencetemsMe.setAmount(paymentOfflineArrayList.get(temp).getState());
            saveAttandencetemsMe.setRefrence_date(paymentOfflineArrayList.get(temp).getGps_date_time());
            saveAttandencetemsMe.setPayment_date(paymentOfflineArrayList.get(temp).getDate_time());
            saveAttandencetemsMe.setJump_call(paymentOfflineArrayList.get(temp).getCity());
            saveAttandencetemsMe.setUpload_image(paymentOfflineArrayList.get(temp).getSub_area());
            saveAttandencetemList.add(saveAttandencetemsMe);
        }
        savePaymentPlannerRequest.setPayment_log(saveAttandencetemList);
        paymentOfflineServerResponseFromServer(count);
    }

    private void paymentOfflineServerResponseFromServer(final int count) {
        VolleyTaskListener listener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                // On a true header status the flag records that the stored rows were accepted, and
                // the rows and the captured picture files are then removed before the server's
                // message is shown.
                savePaymentPlannerResponse = SavePaymentPlannerResponse.create(result.toString());
                if (savePaymentPlannerResponse.getHeader().isStatus()) {
                    sessionManager.setPaymentOfflineStatusFlag(true);
                    db_Submit_payment_list.deleteTableRecord();
                    deleteFiles();
                    if (count > 0) {
                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    Toast.makeText(getActivity(), savePaymentPlannerResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    // On a false status the rows and the false flag are kept, so onCreateView
                    // resends them the next time the screen opens online.
                    if (count > 0) {
                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network and server errors also keep the rows for a later retry. Only a
                // save-button upload (count above 0) returns to the dashboard.
                if (count > 0) {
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
        // The request body is the serialized SavePaymentRequest, and the reply or error arrives in
        // the listener above.
        new CustomVolley(listener, "Please wait...", "https://api.example/mobile_api/api/v1/save-payment-logs",
                savePaymentPlannerRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext()).execute();
    }

    /**
     * Replaces the content of frag_container with an OutletFragment unless one is already shown
     * there. The transaction is posted through mHandler so it runs on the main thread after the
     * current callback, and commitAllowingStateLoss does not throw if the activity state has
     * already been saved.
     */
    private void outletFragment() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                OutletFragment fragment = new OutletFragment();
                if (!getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.frag_container, new OutletFragment());
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        };
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * Static, so it can run without an instance. It deletes each file directly inside the app's
     * external Pictures folder on primary storage, where createImageFile places camera captures,
     * and list() is called only after isDirectory confirms that the folder exists.
     */
    public static void deleteFiles() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.meltelor.com.alcoblewapp/files/Pictures");

        if (dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                File file = new File(dir, children[i]);
                file.delete();
            }
        }
    }
}
