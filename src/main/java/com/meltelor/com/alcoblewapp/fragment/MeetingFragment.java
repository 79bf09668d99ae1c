/*
 * Records a field meeting from a form and queues it in a local database table, then uploads every
 * queued meeting to the server when the device is online. The user picks a meeting type from a
 * spinner, which decides whether a distributor spinner, an L1 outlet spinner or neither is shown,
 * and fills outlet_id and outlet_id_. A remark is typed or dictated, and an optional photo is
 * taken and kept as Base64 JPEG text in the static encodedImage. On save, submitFormTypeYes writes
 * a row through db_Submit_meeting_list, and submitOfflineMeetingPlanner sends all stored rows in
 * one request. A session flag set after a successful upload tells later runs whether the stored
 * rows were already sent.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.MeetingModel.SaveMeetingPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.MeetingModel.SaveMeetingRequest;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.MeetingWithSpinnerAdapter;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSaveMeetingOfflineList;
import com.meltelor.com.alcoblewapp.helper.DistributorListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.UsersListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.DistributorListModel;
import com.meltelor.com.alcoblewapp.model.OutletListModel;
import com.meltelor.com.alcoblewapp.model.SocialNetwork;
import com.meltelor.com.alcoblewapp.model.SubmitMeetingOfflineModel;
import com.meltelor.com.alcoblewapp.model.UsersListModel;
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

public class MeetingFragment extends Fragment implements View.OnClickListener {


    /**
     * Base64 JPEG of the current photo, or "" when none. It is static, so every instance shares
     * it; initView, onCreateView and submitFormTypeYes reset it so a photo never carries into the
     * next meeting.
     */
    public static String encodedImage = "";
    /**
     * Set true when the photo picker opens and false on Cancel or after a save; it is static and
     * shared like encodedImage.
     */
    public static boolean image_first = false;
    View view_meeting;
    /**
     * imageFirstFilePath is the camera output file from createImageFile. onActivityResult decodes
     * that path and roatation reads its EXIF data. other_user_id is set by spinner_user, or forced
     * to "0" for a plain meeting.
     */
    String other_user_id, imageFirstFilePath;
    private EditText et_set_date, et_meeting_remark_no;
    /**
     * Request codes that let onActivityResult tell apart speech results (100), camera results (0)
     * and gallery results (1).
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private static final String TAG = "Intent Location";
    private Spinner spinner_outlet, spinner_outlet_L1, spinner_user, spinner_type_meeting;
    private RelativeLayout layout_meeting_with, content_layout, layout_date, layout_outlet, layout_meeting_outlet_;
    private CircleImageView profilePic;
    /**
     * outlet_id is the distributor zone id, or "0" for meeting types without an outlet, and must
     * be non-empty to save. outlet_id_ is the L1 outlet id, used only for the L2 type, else "".
     * meeting_type is the name picked in spinner_type_meeting. meeting_select_date holds the
     * picker text "yyyy-MM-dd".
     */
    private String userChoosenTask, meeting_type, meeting_select_date = "", outlet_id = "", outlet_id_ = "";
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private Button btn_save_meeting;
    private TextView txtMeeting, txtCombind;
    private Handler mHandler;
    private SaveMeetingRequest saveMeetingPlannerRequest;
    private ArrayList<SaveMeetingRequest.SaveAttandencetemsMe> saveAttandencetemList;
    private SaveMeetingRequest.SaveAttandencetemsMe saveAttandencetemsMe;
    private SaveMeetingPlannerResponse saveMeetingPlannerResponse;
    private Context mContext;
    private ImageView btnSpeak;
    private SessionManager sessionManager;
    /**
     * Local table of meetings waiting for upload; every row it holds goes out in the next request.
     */
    private DatabaseHandlerSaveMeetingOfflineList db_Submit_meeting_list;
    private List<SubmitMeetingOfflineModel> meetingOfflineArrayList;
    /**
     * Holds the value returned by addLocation for the last saved meeting.
     */
    private long submit_storage_meeting_yes;
    private Internet internet;


    private DistributorListDatabaseHandler db_distributor_list;
    private List<DistributorListModel> distributorOfflineArrayList;

    private OutletListDatabaseHandler db_outlet_list;
    private List<OutletListModel> outletOfflineArrayList;

    private UsersListDatabaseHandler db_users_list;
    private List<UsersListModel> userOfflineArrayList;

    public MeetingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated before initView, which looks up every view in it, and before
        // animationMeeting and calenderSpinner, which use those views.
        view_meeting = inflater.inflate(R.layout.fragment_meeting, container, false);
        initView();
        animationMeeting();
        calenderSpinner();

        db_Submit_meeting_list = new DatabaseHandlerSaveMeetingOfflineList(mContext);
        meetingOfflineArrayList = new ArrayList<>();
        // Every meeting still stored locally; the list is only used to decide whether a startup
        // upload is needed.
        meetingOfflineArrayList = db_Submit_meeting_list.getAllLocations();

        // Clears any photo left in the shared static field by an earlier instance.
        MeetingFragment.encodedImage = "";
        // Only acts when online and at least one meeting is stored. With no connection the rows
        // stay in place for a later visit.
        if (internet.Check() && meetingOfflineArrayList.size() != 0) {
            // The flag is true only after the server accepted an upload, so stored rows are
            // already sent and are deleted instead of sent again.
            if (sessionManager.getMeetingOfflineStatusFlag()) {
                db_Submit_meeting_list.deleteTableRecord();
            } else {
                // Count 0 retries the upload in the background; the response handlers leave the
                // screen open when count is 0.
                submitOfflineMeetingPlanner(0);
            }
        }

        return view_meeting;
    }


    /**
     * Resets form state, deletes leftover photo files and binds the views. The "meeting"
     * preference is written here so submitFormTypeYes finds a value even if neither tab is tapped.
     */
    private void initView() {

        // Shows the host activity's header and bottom bars through its static layout fields.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        image_first = false;
        encodedImage = "";
        meeting_select_date = "";
        outlet_id = "";
        outlet_id_ = "";
        deleteFiles();

        internet = new Internet(getActivity());
        mContext = getActivity();
        mHandler = new Handler();
        sessionManager = new SessionManager(mContext);
        // The "meeting_type" preferences file holds "meeting" or "combined_meeting" under the key
        // "meeting"; this is the default for a new form.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("meeting_type", Context.MODE_PRIVATE).edit();
        editor.putString("meeting", "meeting");
        editor.commit();

        spinner_outlet = (Spinner) view_meeting.findViewById(R.id.spinner_outlet);
        spinner_outlet_L1 = (Spinner) view_meeting.findViewById(R.id.spinner_outlet_);
        spinner_user = (Spinner) view_meeting.findViewById(R.id.spinner_user);
        spinner_type_meeting = (Spinner) view_meeting.findViewById(R.id.spinner_type_meeting);
        layout_meeting_with = (RelativeLayout) view_meeting.findViewById(R.id.layout_meeting_with);
        layout_outlet = (RelativeLayout) view_meeting.findViewById(R.id.layout_outlet);
        layout_meeting_outlet_ = (RelativeLayout) view_meeting.findViewById(R.id.layout_meeting_outlet_);
        layout_date = (RelativeLayout) view_meeting.findViewById(R.id.layout_date);
        et_set_date = (EditText) view_meeting.findViewById(R.id.et_set_date);
        content_layout = (RelativeLayout) view_meeting.findViewById(R.id.content_layout);
        profilePic = (CircleImageView) view_meeting.findViewById(R.id.profilePic);
        et_meeting_remark_no = (EditText) view_meeting.findViewById(R.id.et_meeting_remark_no);
        txtMeeting = (TextView) view_meeting.findViewById(R.id.txtMeeting);
        txtCombind = (TextView) view_meeting.findViewById(R.id.txtCombind);
        btn_save_meeting = (Button) view_meeting.findViewById(R.id.btn_save_meeting);
        btnSpeak = (ImageView) view_meeting.findViewById(R.id.btnSpeak);

        profilePic.setOnClickListener(this);
        btn_save_meeting.setOnClickListener(this);
        txtMeeting.setOnClickListener(this);
        txtCombind.setOnClickListener(this);
        layout_date.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);
    }


    /**
     * Sends each click to its action by view id. The two tab texts switch between a plain and a
     * combined meeting and store the choice in preferences for submitFormTypeYes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.profilePic:
                // Marks the photo flow as started before the dialog opens; Cancel clears it again.
                image_first = true;
                selectImage();
                break;
            case R.id.btnSpeak:
                promptSpeechInput();
                break;
            case R.id.btn_save_meeting:
                // Validation, local saving and upload all happen in submitFormTypeYes.
                submitFormTypeYes();
                break;
            case R.id.layout_date:
                // The dialog reports its choice through the date listener field, which formats it
                // into et_set_date.
                DatePickerDialog alert1 = new DatePickerDialog(getActivity(), date, 2016, 2, 24);
                // The minimum is set one second before now so today stays selectable while earlier
                // days are disabled.
                alert1.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                alert1.show();
                break;
            // The combined tab shows layout_meeting_with so another user can be picked in
            // spinner_user, and it swaps the tab colours.
            case R.id.txtCombind:
                animationMeeting();
                layout_meeting_with.setVisibility(View.VISIBLE);
                txtMeeting.setBackgroundResource(R.drawable.meeting_unselected_button);
                txtCombind.setBackgroundResource(R.drawable.meeting_selected_button);
                txtMeeting.setTextColor(Color.parseColor("#3B598B"));
                txtCombind.setTextColor(Color.parseColor("#c5982d"));
                txtCombind.getText().toString();
                // Read back in submitFormTypeYes; with "combined_meeting" the other_user_id picked
                // in spinner_user is kept.
                SharedPreferences.Editor editor1 = getActivity().getSharedPreferences("meeting_type", Context.MODE_PRIVATE).edit();
                editor1.putString("meeting", "combined_meeting");
                editor1.commit();
                // Returning here ends onClick just as a break would.
                return;
            // The plain meeting tab hides the other-user row and stores "meeting", which makes
            // submitFormTypeYes send other_user_id "0".
            case R.id.txtMeeting:
                animationMeeting();
                layout_meeting_with.setVisibility(View.GONE);
                txtMeeting.setBackgroundResource(R.drawable.meeting_selected_button);
                txtCombind.setBackgroundResource(R.drawable.meeting_unselected_button);
                txtMeeting.setTextColor(Color.parseColor("#c5982d"));
                txtCombind.setTextColor(Color.parseColor("#3B598B"));
                String text = txtMeeting.getText().toString();
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("meeting_type", Context.MODE_PRIVATE).edit();
                editor.putString("meeting", "meeting");
                editor.commit();
                // Both branches set the same drawables and colours, so the result does not depend
                // on the SDK level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    txtMeeting.setBackgroundDrawable(getResources().getDrawable(R.drawable.meeting_selected_button));
                    txtCombind.setBackgroundDrawable(getResources().getDrawable(R.drawable.meeting_unselected_button));
                    txtMeeting.setTextColor(Color.parseColor("#c5982d"));
                    txtCombind.setTextColor(Color.parseColor("#3B598B"));
                } else {
                    txtMeeting.setBackgroundDrawable(getResources().getDrawable(R.drawable.meeting_selected_button));
                    txtCombind.setBackgroundDrawable(getResources().getDrawable(R.drawable.meeting_unselected_button));
                    txtMeeting.setTextColor(Color.parseColor("#c5982d"));
                    txtCombind.setTextColor(Color.parseColor("#3B598B"));
                }

                break;
        }
    }


    /**
     * Checks the form, stores the meeting as a local row, and then uploads it if online or returns
     * to the dashboard if not. The row is written before any network call, so a failed upload
     * still leaves the meeting queued for the retry in onCreateView.
     */
    private void submitFormTypeYes() {

        // "0" passes this check, so the meeting types that hide the outlet spinner can be saved
        // without picking an outlet.
        if (outlet_id != null && outlet_id.length() != 0 && !outlet_id.isEmpty()) {
            // The remark is required; whitespace alone counts as empty because of trim.
            if (et_meeting_remark_no.getText().toString().trim().length() == 0) {
                et_meeting_remark_no.setError("The remark field is required.");
                et_meeting_remark_no.requestFocus();
            } else {

                // Turns a null photo into "" so the stored row always has a string.
                if (encodedImage == null || encodedImage.isEmpty()) {
                    encodedImage = "";
                }

                // If the previous upload succeeded, the rows still stored are already on the
                // server, so they are cleared before the new row is added and will not be sent
                // twice.
                if (sessionManager.getMeetingOfflineStatusFlag()) {
                    db_Submit_meeting_list.deleteTableRecord();
                }

                SharedPreferences preferences = getActivity().getSharedPreferences("meeting_type", Context.MODE_PRIVATE);
                // initView and both tabs always write this key, so the value is "meeting" or
                // "combined_meeting".
                String _meetingtype = preferences.getString("meeting", null);
                // A plain meeting always sends other_user_id "0". A combined meeting keeps the id
                // last chosen in spinner_user.
                if (_meetingtype.equalsIgnoreCase("meeting")) {
                    other_user_id = "0";
                }
                // The save time is taken from the clock as "yyyy-MM-dd HH:mm:ss" and passed twice
                // to the row.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String _date_time = df.format(c.getTime());

                // Marks the queue as holding unsent data; only a successful server response sets
                // the flag back to true.
                sessionManager.setMeetingOfflineStatusFlag(false);
                // Builds the row from the outlet and user ids, the time, the trimmed remark, the
                // photo, the session user id, the meeting type and outlet_id_. The constant 8, the
                // two fixed numeric strings and "Offline" are passed as literals.
                SubmitMeetingOfflineModel submitOfflineModel = new SubmitMeetingOfflineModel(outlet_id, other_user_id, _date_time,
                        et_meeting_remark_no.getText().toString().trim(), MeetingFragment.encodedImage, sessionManager.getUserId(), meeting_type,
                        8, "28.5339353", "77.2698668", _date_time, "Offline", outlet_id_, null, null);

                // The meeting is saved locally before any upload, so it survives a failed request.
                submit_storage_meeting_yes = db_Submit_meeting_list.addLocation(submitOfflineModel);
                // Clears the shared photo state and deletes the photo files once their Base64 text
                // has been stored in the row.
                MeetingFragment.image_first = false;
                MeetingFragment.encodedImage = "";
                deleteFiles();

                // Online, the whole queue is sent with count 1, which returns to the dashboard
                // once the server answers. Offline, the row waits in the table.
                if (internet.Check()) {
                    // getCurrentFocus can return null when no view has focus; any exception from
                    // hiding the keyboard is ignored so the upload still starts.
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    submitOfflineMeetingPlanner(1);
                } else {

                    // Offline, the meeting stays queued and the dashboard activity is started
                    // again in place of this one.
                    Toast.makeText(getActivity(), "Meeting has been inserted successfully.", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), DashboardMainActivity.class));
                    getActivity().finish();

                }
            }
        } else {

            // Shown when outlet_id is empty, meaning no meeting type or distributor has set it
            // yet.
            CustomDialogBox.showAlert("", "Please choose outlet", getActivity());
        }
    }

    /**
     * Plays the zoomin animation on content_layout, repeating with no end, each cycle lasting 1700
     * ms; each tab tap starts it again.
     */
    private void animationMeeting() {

        android.view.animation.Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(1700);
        content_layout.startAnimation(rotation);
    }


    /**
     * Fills the meeting-type spinner with eight fixed entries and fills spinner_user from the
     * local users table. Selecting a type shows or hides the outlet rows and sets outlet_id and
     * outlet_id_.
     */
    private void calenderSpinner() {

        // The eight entries come from string resources; the match below compares their text, not
        // their position.
        List<SocialNetwork> socialNetworksList = new ArrayList<SocialNetwork>(8);
        socialNetworksList.add(new SocialNetwork(getString(R.string.hq), R.drawable.none));
        socialNetworksList.add(new SocialNetwork(getString(R.string.ho), R.drawable.none));
        socialNetworksList.add(new SocialNetwork(getString(R.string.excise), R.drawable.none));
        socialNetworksList.add(new SocialNetwork(getString(R.string.l1), R.drawable.none));
        socialNetworksList.add(new SocialNetwork(getString(R.string.godown), R.drawable.none));
        socialNetworksList.add(new SocialNetwork(getString(R.string.payment_collection), R.drawable.none));
        socialNetworksList.add(new SocialNetwork(getString(R.string.distributor), R.drawable.none));
        socialNetworksList.add(new SocialNetwork(getString(R.string.others), R.drawable.none));

        MeetingWithSpinnerAdapter networkSpinnerAdapter = new MeetingWithSpinnerAdapter(getActivity(), socialNetworksList);
        spinner_type_meeting.setAdapter(networkSpinnerAdapter);

        // Runs on every type selection, so the outlet ids follow the type that is currently
        // selected.
        spinner_type_meeting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SocialNetwork network = (SocialNetwork) parent.getItemAtPosition(position);
                meeting_type = network.getName();

                // These names, compared ignoring case, need no distributor, so the distributor row
                // is hidden and outlet_id becomes "0" at the end of this branch.
                if (meeting_type.equalsIgnoreCase("HQ") || meeting_type.equalsIgnoreCase("HO") ||
                        meeting_type.equalsIgnoreCase("excise office") || meeting_type.equalsIgnoreCase("others")
                        || meeting_type.equalsIgnoreCase("L2") || meeting_type.equalsIgnoreCase("godown")) {

                    layout_outlet.setVisibility(View.GONE);
                    // Only L2 shows the second outlet spinner, loaded from the local outlet table;
                    // its choice goes into outlet_id_.
                    if (meeting_type.equalsIgnoreCase("L2")) {

                        layout_meeting_outlet_.setVisibility(View.VISIBLE);
                        spinner_outlet_L1.setVisibility(View.VISIBLE);
                        // The outlet list is read from the database again each time L2 is
                        // selected. With no rows, no adapter or listener is set and outlet_id_
                        // keeps its value.
                        db_outlet_list = new OutletListDatabaseHandler(getContext().getApplicationContext());
                        outletOfflineArrayList = new ArrayList<>();
                        outletOfflineArrayList = db_outlet_list.getAllOutlet();

                        if (outletOfflineArrayList.size() > 0) {
                            ArrayAdapter<OutletListModel> dataAdapterFetchClient = new ArrayAdapter<OutletListModel>(getActivity(),
                                    android.R.layout.simple_spinner_item, outletOfflineArrayList);
                            spinner_outlet_L1.setAdapter(dataAdapterFetchClient);

                            spinner_outlet_L1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                                    // The position indexes the same list that backs the adapter,
                                    // so it maps straight to the chosen outlet.
                                    outlet_id_ = outletOfflineArrayList.get(position).getOutlet_id();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                        }
                    } else {
                        layout_meeting_outlet_.setVisibility(View.GONE);
                        spinner_outlet_L1.setVisibility(View.GONE);
                        outlet_id_ = "";
                    }
                    // Set for every type in this branch, which lets the required-outlet check in
                    // submitFormTypeYes pass.
                    outlet_id = "0";


                } else {

                    // Any other type name shows the distributor spinner and clears the L1 outlet
                    // fields.
                    layout_outlet.setVisibility(View.VISIBLE);
                    spinner_outlet_L1.setVisibility(View.GONE);
                    outlet_id_ = "";
                    layout_meeting_outlet_.setVisibility(View.GONE);

                    // The distributor list is read from the database again on each such selection;
                    // outlet_id changes only when this spinner reports a choice.
                    db_distributor_list = new DistributorListDatabaseHandler(getContext().getApplicationContext());
                    distributorOfflineArrayList = new ArrayList<>();
                    distributorOfflineArrayList = db_distributor_list.getAllUsers();
                    if (distributorOfflineArrayList.size() > 0) {
                        ArrayAdapter<DistributorListModel> dataAdapterFetchClient = new ArrayAdapter<DistributorListModel>(getActivity(),
                                android.R.layout.simple_spinner_item, distributorOfflineArrayList);
                        spinner_outlet.setAdapter(dataAdapterFetchClient);

                        spinner_outlet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                                // outlet_id takes the zone id of the chosen distributor row.
                                outlet_id = distributorOfflineArrayList.get(position).getZone_id();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The users list fills spinner_user for combined meetings. With no rows the spinner stays
        // empty and other_user_id is not set here.
        db_users_list = new UsersListDatabaseHandler(getContext().getApplicationContext());
        userOfflineArrayList = new ArrayList<>();
        userOfflineArrayList = db_users_list.getAllUsers();
        if (userOfflineArrayList.size() > 0) {
            ArrayAdapter<UsersListModel> dataAdapterFetchClient = new ArrayAdapter<UsersListModel>(getActivity(),
                    android.R.layout.simple_spinner_item, userOfflineArrayList);
            spinner_user.setAdapter(dataAdapterFetchClient);

            spinner_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Only used when the stored meeting type is "combined_meeting"; otherwise
                    // submitFormTypeYes replaces it with "0".
                    other_user_id = userOfflineArrayList.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

    }

    /**
     * Handles results from the camera, gallery and speech requests by their request codes, and
     * ignores any result that is not RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 decodes at a quarter of the width and height, so a 4000x3000
                // photo becomes 1000x750, one sixteenth of the pixels.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(imageFirstFilePath, options);
                if (bitmap != null)
                    onCaptureImageResultSecond(bitmap);
            } else if (requestCode == REQ_CODE_SPEECH_INPUT) {
                // The speech result is used only if an intent came back; its list is ordered best
                // match first.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first recognized phrase replaces whatever remark was typed.
                    et_meeting_remark_no.setText(result.get(0));
                }
            }
        }
    }


    /**
     * Loads the picked image and enlarges it by 1.5, shows it, then stores it as JPEG quality 20
     * in Base64 without line breaks.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                Bitmap original = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                // Both sides are scaled by 1.5 and cut to int, so 400x300 becomes 600x450.
                bm = Bitmap.createScaledBitmap(original, (int) (original.getWidth() * 1.5), (int) (original.getHeight() * 1.5), true);
                Log.d("Photo Success ", original.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        profilePic.setImageBitmap(bm);
        // The bitmap is read back from the view, so the encoded image is exactly the one shown.
        Bitmap currentImage = ((BitmapDrawable) profilePic.getDrawable()).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 20 keeps the upload small at the cost of detail.
        currentImage.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    /**
     * Turns the decoded camera photo upright, shows it, and stores its Base64 form in encodedImage
     * for the next save.
     */
    private void onCaptureImageResultSecond(Bitmap thumbnail) {

        Bitmap finalBitmap = roatation(thumbnail);
        profilePic.setImageBitmap(finalBitmap);
        String base64 = getBase64String(finalBitmap);
        encodedImage = base64;
    }

    /**
     * Reads the EXIF orientation tag from the captured file and rotates the bitmap to match; a
     * missing or other tag returns the bitmap unchanged.
     */
    private Bitmap roatation(Bitmap aBitmap) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(imageFirstFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ORIENTATION_UNDEFINED is returned when the tag is absent, which falls to the default
        // case.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        Bitmap rotatedBitmap = null;
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateImage(aBitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateImage(aBitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateImage(aBitmap, 270);
                break;

            // Normal, undefined, flipped and transposed orientations all keep the bitmap as it is.
            default:
                rotatedBitmap = aBitmap;
        }

        return rotatedBitmap;

    }

    /**
     * Compresses to JPEG quality 10 and returns Base64 text with no line breaks, so the string can
     * sit in a JSON field as one line.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 10 is lower than the 20 used for gallery images, so camera photos come out
        // smaller.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    /**
     * postRotate turns the matrix clockwise by angle degrees. createBitmap then builds a new
     * bitmap with the width and height swapped for 90 and 270, so 400x300 becomes 300x400, and
     * filtering smooths the result.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Offers only "Take Photo" and "Cancel"; the chosen text, not its index, picks the action.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission result is checked on every choice, but only Take Photo uses it;
                // when it is false the camera is not started from here.
                boolean result = Utility2.checkPermission(getActivity());
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Cancel")) {
                    image_first = false;
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Camera capture always goes through dispatchTakePictureFirstIntent.
     */
    private void cameraIntent() {
        dispatchTakePictureFirstIntent();
    }


    /**
     * Starts the camera app with a FileProvider URI as EXTRA_OUTPUT, so the full-size photo is
     * written to the file from createImageFile. No intent is sent if no camera app resolves or the
     * file cannot be made.
     */
    private void dispatchTakePictureFirstIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared in the app manifest,
                // or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.meltelor.com.alcoblewapp.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The result comes back in onActivityResult under REQUEST_CAMERA, which decodes
                // imageFirstFilePath.
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Makes an empty file in the app's external Pictures folder and remembers its path.
     * createTempFile adds random characters between prefix and suffix, giving names like
     * "IMG_yyyyMMdd_HHmmss_<random>.jpg".
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // This app-specific folder needs no storage permission on API 19 and above and is the
        // folder deleteFiles clears.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Remember the path so the captured photo can be read back
        imageFirstFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Deletes each entry directly inside the app's external Pictures folder, which removes earlier
     * camera captures. It does nothing if the path is not a directory; subfolders that are not
     * empty are not removed.
     */
    public static void deleteFiles() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.meltelor.com.alcoblewapp/files/Pictures");
        if (file.isDirectory()) {
            String[] children = file.list();
            // Each entry is deleted one by one; a failed delete is ignored.
            for (int i = 0; i < children.length; i++) {
                new File(file, children[i]).delete();
            }
        }
    }

    /**
     * Builds one upload holding every stored meeting, then sends it; count is passed on to decide
     * whether the screen closes after the reply.
     */
    private void submitOfflineMeetingPlanner(final int count) {

        saveMeetingPlannerRequest = new SaveMeetingRequest();
        saveMeetingPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveMeetingPlannerRequest.setUser_id(sessionManager.getUserId());
        // A new list is built on each call, so the request holds exactly the rows stored now.
        saveAttandencetemList = new ArrayList<SaveMeetingRequest.SaveAttandencetemsMe>();
        List<SubmitMeetingOfflineModel> contact = db_Submit_meeting_list.getAllLocations();
        // The loop bound queries the table again, while values are read from the contact list
        // loaded just above.
        for (int i = 0; i < db_Submit_meeting_list.getAllLocations().size(); i++) {
            saveAttandencetemsMe = new SaveMeetingRequest.SaveAttandencetemsMe();
            saveAttandencetemsMe.setType_of_meeting(contact.get(i).getState());
            saveAttandencetemsMe.setOutlet_id(contact.get(i).getGps_sub_area());
            saveAttandencetemsMe.setDistributor_id(contact.get(i).getLatitude());
            saveAttandencetemsMe.setMeeting_date(contact.get(i).getDate_time());
            saveAttandencetemsMe.setUpload_image(contact.get(i).getSub_area());
            saveAttandencetemsMe.setLat(contact.get(i).getGps_latitude());
            saveAttandencetemsMe.setLon(contact.get(i).getGps_longitude());
            saveAttandencetemsMe.setOther_user_id(contact.get(i).getLongitude());
            saveAttandencetemsMe.setRemarks(contact.get(i).getArea());
            saveAttandencetemList.add(saveAttandencetemsMe);
        }
        // All stored meetings travel as one list in the request body, together with the access
        // token and user id.
        saveMeetingPlannerRequest.setMetting_log(saveAttandencetemList);
        meetingOfflineServerResponseFromServer(count);
    }

    /**
     * Posts the request and handles the reply. Success marks the queue as sent and empties it. A
     * count other than 0 returns to the dashboard whatever the result, while count 0 leaves the
     * screen as it is.
     */
    private void meetingOfflineServerResponseFromServer(final int count) {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject _response) {
                // The whole JSON reply is parsed into the response model, and its header status
                // decides success.
                saveMeetingPlannerResponse = SaveMeetingPlannerResponse.create(_response.toString());
                // Only a true status clears the queue. On failure the rows and the false flag
                // stay, so onCreateView retries when next opened online.
                if (saveMeetingPlannerResponse.getHeader().isStatus() == true) {
                    sessionManager.setMeetingOfflineStatusFlag(true);
                    db_Submit_meeting_list.deleteTableRecord();
                    // Count 1 comes from a form save; the toast is shown only for that case.
                    if (count != 0) {
                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        Toast.makeText(getActivity(), "Meeting has been created successfully.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Failure with count 1 still returns to the dashboard without a message; the
                    // meeting stays queued.
                    if (count != 0) {
                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent);
                        getActivity().finish();

                    }
                }
            }

            // On any network error the rows stay queued and the flag stays false, so the retry in
            // onCreateView sends them later.
            @Override
            public void onError(VolleyError error) {
                // A form save closes this screen even when the request failed.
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
        // Posts the serialized request to the save-meeting-logs endpoint and shows "Please
        // wait..." while it runs; the listener above receives the reply or the error.
        CustomVolley customVolley = new CustomVolley(volleyTaskListener, "Please wait...", "https://meetings.example/mobile_api/api/v1/save-meeting-logs", saveMeetingPlannerRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        customVolley.execute();
    }

    /**
     * Asks the system speech recognizer for free-form text in the device language; the result
     * arrives in onActivityResult under REQ_CODE_SPEECH_INPUT.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Uses the device's default locale for recognition.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            // A device with no recognizer throws ActivityNotFoundException, which is turned into a
            // toast.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(mContext,
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats the picked date as "yyyy-MM-dd" into meeting_select_date and et_set_date. Both
     * branches apply the same steps.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            // monthOfYear counts from 0, so one is added. Month 2 and day 7 become "03" and "07",
            // giving year-03-07.
            if (monthOfYear == 0) {
                monthOfYear += 1;
                String concatmonth;
                concatmonth = String.valueOf(monthOfYear);
                String concatDayOfMonth;
                concatDayOfMonth = String.valueOf(dayOfMonth);

                // Values up to 9 get a leading zero, so the text always has two-digit month and
                // day fields.
                if (monthOfYear <= 9)
                    concatmonth = (concatmonth = "0" + concatmonth);
                if (dayOfMonth <= 9)
                    concatDayOfMonth = (concatDayOfMonth = "0" + concatDayOfMonth);

                meeting_select_date = year + "-" + concatmonth + "-" + concatDayOfMonth;
                // Keeps past days disabled on the picker view after a choice.
                view.setMinDate(System.currentTimeMillis() - 1000);
                et_set_date.setText(meeting_select_date);

            } else {
                monthOfYear += 1;
                String concatmonth;
                concatmonth = String.valueOf(monthOfYear);
                String concatDayOfMonth;
                concatDayOfMonth = String.valueOf(dayOfMonth);

                if (monthOfYear <= 9)
                    concatmonth = (concatmonth = "0" + concatmonth);
                if (dayOfMonth <= 9)
                    concatDayOfMonth = (concatDayOfMonth = "0" + concatDayOfMonth);

                meeting_select_date = year + "-" + concatmonth + "-" + concatDayOfMonth;
                view.setMinDate(System.currentTimeMillis() - 1000);
                et_set_date.setText(meeting_select_date);
            }
        }
    };


    /**
     * The host activity must implement TitleChangeListner; onResume uses it to set the toolbar
     * title and bottom bar.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            // Fails at once if the host does not implement the interface, rather than later in
            // onResume.
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }


    /**
     * Recreates the context, handler, connectivity checker and session each time the fragment
     * starts, so they refer to the current activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        mContext = getActivity();
        mHandler = new Handler();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);

    }


    /**
     * Each time the fragment resumes, sets the meeting toolbar title and the bottom layout state
     * through the host activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The four booleans are passed straight to the host's changeButtomLayout.
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_meeting));
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }

    /**
     * Set in onAttach and used in onResume, so it is never read before the fragment is attached.
     */
    private TitleChangeListner titleChangeListner;

}
