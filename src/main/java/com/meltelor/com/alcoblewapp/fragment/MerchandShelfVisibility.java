/*
 * Runs a merchandising survey for one outlet. Radio answers and photos on the main screen fill the
 * p_q fields, and a full-screen dialog opened by the save-next button fills the s_q fields, counts
 * and four static Base64 photos. Every photo follows one path: a click sets image_number,
 * selectImage starts the camera into a temp file whose path is kept in imageFirstFilePath, and
 * onActivityResult decodes, rotates and routes the picture by that number. The dialog's save
 * either posts three local tables to the server, clearing them on success, or, offline, stores
 * images and outlet data in SessionManager.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantRequest;
import com.meltelor.com.alcoblewapp.POJO.QuestionModel;
import com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel.PostSelfPosmRequest;
import com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel.PostSelfPosmResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.POSMVisibilityProductDataAdapter;
import com.meltelor.com.alcoblewapp.adapter.SelfVisibilityProductDataAdapter;
import com.meltelor.com.alcoblewapp.app.AppSharedPreferences;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerMerchantQuestion;
import com.meltelor.com.alcoblewapp.helper.DynamicSelfVisibilityDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.MerchantAPIDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.POSMListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StorePOSMMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreSelfComptitorMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreSelfMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.ComptitorMarchantListModel;
import com.meltelor.com.alcoblewapp.model.MerchantStatusModel;
import com.meltelor.com.alcoblewapp.model.OrderMarchantListModel;
import com.meltelor.com.alcoblewapp.model.OrderPosmMarchantListModel;
import com.meltelor.com.alcoblewapp.model.PosmVisibilityListModel;
import com.meltelor.com.alcoblewapp.model.SelfVisibilityListModel;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the whole survey. It handles its own main-screen clicks through onClick and
 * requires a host activity that implements TitleChangeListner, which onAttach checks.
 */
public class MerchandShelfVisibility extends Fragment implements View.OnClickListener {


    /**
     * Root view from onCreateView. initView and onClick find their children in it, so it must be
     * assigned before either of them runs.
     */
    View merchand_frag;

    private CircleImageView profilePicShelf,mainBoardPic,posterPic;
    private RadioGroup radioGroupPartner,radioGroupMainHard,radioGroupDangler,radioGroupGolferShelf,radioGroupGolferPoster,radioGroupGolferMain,radioGroupGolferDangler;
    private RecyclerView posm_recyclerview;

    private TitleChangeListner titleChangeListner;

    private Context mContext;

    private String userChoosenTask;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. 0 marks a
     * camera capture that was written to imageFirstFilePath; 1 marks a gallery pick whose Uri
     * comes back in the result intent.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Chooses where the next picture lands: 1, 2 and 4 come from the main screen's pictures, and 5
     * to 9 from the dialog built by quantitySchemePopup. It must be set before selectImage,
     * because onActivityResult reads it only when the result arrives, possibly long after the tap.
     */
    int image_number = 0;
    private Button btn_save_next_merchant;
    public EditText et_quart,et_pint,et_nip,et_golfer_quart,et_golfer_pint,et_golfer_nip;
    public CircleImageView promotionCircle1,promotionCircle2,promotionCircle3,imageWhiteBlue,imageGolferShot;

    /**
     * Main-screen answers. p_q1 to p_q8 hold the text of the checked radio button in each group,
     * and p_q9, p_q10 and p_q11 hold Base64 JPEG photos. All start empty, and initView empties
     * them again each time the view is built.
     */
    private String outlet_id,p_q1="",p_q2="",p_q3="",p_q4="",p_q5="",p_q6="",p_q7="",
            p_q8="",p_q12="",p_q10="",p_q11="",p_q9="";
    /**
     * Dialog answers, filled by the dialog's radio listeners, by its save button (the count
     * fields) and by imageSetNumber (photo fields s_q5, s_q13 and s_q19 to s_q21). s_q1 decides
     * which save path runs, so it must hold YES or NO text before saving.
     */
    public  String s_q1="",s_q2="",s_q3="",s_q4="",s_q5="",s_q6="",s_q7="",s_q8="",s_q9="",s_q10="",s_q11="",s_q12="",s_q13="",
            s_q14="",s_q15="",s_q16="",s_q17="",s_q18="",s_q19="",s_q20="",s_q21="";

    private RadioGroup shelfRadioGroup;

    private  TextView txtCount,title_posm;
    /**
     * Vertical managers for the recycler views. Each RecyclerView needs its own LayoutManager
     * instance, which is why quantitySchemePopup creates new ones instead of reusing the one given
     * to posm_recyclerview.
     */
    private LinearLayoutManager mLayoutManager,mLayoutManager1;
    private AppSharedPreferences appSharedPreferences;

    private JsonObjectRequest jsonObjReq;
    private Handler mHandler;

//Self Product Visibility

    private SessionManager sessionManager;
    /**
     * Handlers for the three local tables whose rows postOrderRequestToServer sends.
     * postOrderResponseFromServer clears the tables through these same fields, so that method must
     * have assigned them before a response arrives.
     */
    private StoreSelfMerchandisingListDatabaseHandler selfMarchantListDatabaseHandler;
    private StorePOSMMerchandisingListDatabaseHandler selfMarchantPosmListDatabaseHandler;
    private StoreSelfComptitorMerchandisingListDatabaseHandler selfMarchantComptitorListDatabaseHandler;
    private MerchantAPIDatabaseHandler db_merchant_list;
    private long local_merchant_cart;
    private List<SelfVisibilityListModel> selfOfflineArrayList;
    private List<PosmVisibilityListModel> selfPosmOfflineArrayList;
    private PostSelfPosmRequest postOrderRequest;
    private PostSelfPosmResponse postOrderResponse;
    private ArrayList<PostSelfPosmRequest.StockData> stockDataArrayList;
    private PostSelfPosmRequest.StockData stockData;
    private ArrayList<PostSelfPosmRequest.CartItems> cartItemsArrayList;
    private PostSelfPosmRequest.CartItems cartItems;

    private ArrayList<PostSelfPosmRequest.PosmData> posmItemsArrayList;

    private PostSelfPosmRequest.PosmData posmItems;
    long local_storage_self,local_storage_posm;

    private Internet internet;

    /**
     * The survey dialog. It is static, so every instance of this class shares the most recent
     * dialog built by quantitySchemePopup.
     */
    public static Dialog dialogLoc;
    private DynamicSelfVisibilityDatabaseHandler db_self_list;
    private POSMListDatabaseHandler db_posm_list;
    private RadioButton selfBtnId,selfBtnId2;

    private SaveMerchantRequest saveMerchantPlannerRequest;
    private SaveMerchantRequest.SaveAttandencetemsMe saveAttandencetemsMe;
    private ArrayList<SaveMerchantRequest.SaveAttandencetemsMe> saveAttandencetemList;
    private List<QuestionModel> merchantQuestionOfflineArrayList;
    private SaveMerchantPlannerResponse saveMerchantPlannerResponse;
    private DatabaseHandlerMerchantQuestion db_Submit_merchant_question_list;
    private long submit_storage_merchant_question;

    /**
     * Retry settings for the Volley request in dynamicSelfVisivilityProduct: a 10000 ms first
     * timeout, one retry and a backoff multiplier of 1. Under DefaultRetryPolicy the retry
     * therefore waits 10000 + 10000 × 1 = 20000 ms.
     */
    private int requestTimeout = 10000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;

    /**
     * Base64 JPEGs from camera captures 6, 7, 8 and 5 in the dialog. Being static, they outlive a
     * single fragment instance, so onCreateView empties them. postOrderRequestToServer sends them
     * as image_1 to image_4, and the offline save copies them into SessionManager.
     */
    public static String encodedImage1="";
    public static  String encodedImage2="",encodedImage3="",encodedImage4="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflation comes first because initView looks up every view through merchand_frag.
        merchand_frag = inflater.inflate(R.layout.fragment_merchand_shelf_visibility, container, false);

        // The outlet id comes from the private preferences file "outlet_type". If no value was
        // ever stored there, outlet_id stays null and is passed on as null to every request and
        // record that uses it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("outlet_type",getActivity().MODE_PRIVATE);
        outlet_id = sharedPreferences.getString("outlet_id", null);

        // initView runs before radioClickableValue because it assigns the radio group fields that
        // method clears and listens to. It also runs before the question handler below because it
        // sets mContext, which the handler's constructor receives.
        initView();

        radioClickableValue();

        db_Submit_merchant_question_list = new DatabaseHandlerMerchantQuestion(mContext);
        merchantQuestionOfflineArrayList = new ArrayList<>();
        // The freshly created list is replaced at once. Only the stored rows returned by
        // getAllLocations are used, and here only their count matters.
        merchantQuestionOfflineArrayList = db_Submit_merchant_question_list.getAllLocations();

        // The static photos are emptied on every new view, so pictures taken for an earlier outlet
        // are never posted or saved with this survey.
        encodedImage1="";
        encodedImage2="";
        encodedImage3="";
        encodedImage4="";
        // Stored question logs are resynced only when Internet.Check reports a connection and rows
        // exist. If the session flag says a resend already succeeded
        // (meetingOfflineServerResponseFromServer sets it), the rows are deleted instead of sent
        // again. Otherwise they are submitted with 0, which keeps the user on this screen whatever
        // the outcome.
        if(internet.Check())
        {
            if(merchantQuestionOfflineArrayList.size() != 0)
            {
                if(sessionManager.getMerchantOfflineStatusFlag())
                {
                    db_Submit_merchant_question_list.deleteDayInDataTable();
                }
                else
                {
                    submitOfflineMerchantQuestionPlanner(0);
                }

            }
        }

        return merchand_frag;
    }

    private void initView() {

        // The dashboard's header and bottom bars are static views on DashboardMainActivity. They
        // are shown again whenever this fragment builds its view.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);

        appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());
        appSharedPreferences.setBackPage("marchant");

        // Reset so that no picture is routed by a number left over from an earlier view of this
        // fragment instance.
        image_number = 0;

        // All answers are emptied so that a new survey never carries values from a previous outlet
        // when the view is rebuilt on the same fragment instance.
        p_q1="";
        p_q2="";
        p_q3="";
        p_q4="";
        p_q5="";
        p_q6="";
        p_q7="";
        p_q8="";
        p_q12="";
        p_q10="";
        p_q11="";
        p_q9="";

         s_q1="";
         s_q2="";
         s_q3="";
         s_q4="";
         s_q5="";
         s_q6="";
         s_q7="";
         s_q8="";
         s_q9="";
         s_q10="";
         s_q11="";
         s_q12="";
         s_q13="";
         s_q14="";
         s_q15="";
         s_q16="";
         s_q17="";
         s_q18="";
         s_q19="";
         s_q20="";
         s_q21="";

         // Internet is built from the activity just before mContext is set, so both refer to the
         // same activity.
         internet = new Internet(getActivity());

        mContext = getActivity();
        mHandler = new Handler();
        sessionManager = new SessionManager(mContext);
        selfMarchantListDatabaseHandler = new StoreSelfMerchandisingListDatabaseHandler(mContext);
        selfMarchantComptitorListDatabaseHandler = new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);
        btn_save_next_merchant = merchand_frag.findViewById(R.id.btn_save_next_merchant);
        shelfRadioGroup = merchand_frag.findViewById(R.id.shelfRadioGroup);
        radioGroupPartner = merchand_frag.findViewById(R.id.radioGroupPartner);
        radioGroupMainHard = merchand_frag.findViewById(R.id.radioGroupMainHard);
        radioGroupDangler = merchand_frag.findViewById(R.id.radioGroupDangler);
        radioGroupGolferShelf = merchand_frag.findViewById(R.id.radioGroupGolferShelf);
        radioGroupGolferPoster = merchand_frag.findViewById(R.id.radioGroupGolferPoster);
        radioGroupGolferMain = merchand_frag.findViewById(R.id.radioGroupGolferMain);
        radioGroupGolferDangler = merchand_frag.findViewById(R.id.radioGroupGolferDangler);

        profilePicShelf = merchand_frag.findViewById(R.id.profilePicShelf);
        mainBoardPic = merchand_frag.findViewById(R.id.mainBoardPic);
        posterPic = merchand_frag.findViewById(R.id.posterPic);
        selfBtnId = merchand_frag.findViewById(R.id.selfBtnId);
        selfBtnId2 = merchand_frag.findViewById(R.id.selfBtnId2);

        txtCount = merchand_frag.findViewById(R.id.txtCountId);
        posm_recyclerview = merchand_frag.findViewById(R.id.posm_recyclerview);
        title_posm = merchand_frag.findViewById(R.id.title_posm);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        posm_recyclerview.setLayoutManager(mLayoutManager);
        posm_recyclerview.setHasFixedSize(false);

        // The POSM list and its title appear only when the dynamic brand table has rows. The
        // adapter gets a second, fresh read of that table and a reference to this fragment.
        db_self_list = new DynamicSelfVisibilityDatabaseHandler(mContext);
        selfOfflineArrayList = new ArrayList<SelfVisibilityListModel>();
        selfOfflineArrayList= db_self_list.getAllRoutes();

        if (selfOfflineArrayList.size()>0){

            title_posm.setVisibility(View.VISIBLE);

            POSMVisibilityProductDataAdapter mAdapter =
                    new POSMVisibilityProductDataAdapter(mContext,
                            db_self_list.getAllRoutes(),MerchandShelfVisibility.this);
            posm_recyclerview.setAdapter(mAdapter);
        }

        profilePicShelf.setOnClickListener(this);
        mainBoardPic.setOnClickListener(this);
        posterPic.setOnClickListener(this);
        btn_save_next_merchant.setOnClickListener(this);

        // Deleting the app's picture files here removes temp captures left by earlier surveys.
        // createImageFile writes new ones into that folder.
        deleteFiles();
    }

    @Override
    public void onClick(View view) {

        // Each picture case sets image_number before selectImage, because the choice is read back
        // only in onActivityResult. For example, tapping posterPic sets 4, and the returned photo
        // ends up in p_q10.
        switch (view.getId()) {

            case R.id.profilePicShelf:
                profilePicShelf = merchand_frag.findViewById(R.id.profilePicShelf);
                image_number = 1;
                selectImage();
                break;

            case R.id.mainBoardPic:
                mainBoardPic = merchand_frag.findViewById(R.id.mainBoardPic);
                image_number = 2;
                selectImage();

                break;

            case R.id.posterPic:
                posterPic = merchand_frag.findViewById(R.id.posterPic);
                image_number = 4;
                selectImage();
                break;

            case R.id.btn_save_next_merchant:
                // The dialog opens only if the POSM merchandising table already holds at least one
                // row. With none, only the toast is shown and no field changes.
                StorePOSMMerchandisingListDatabaseHandler selfMarchantPosmListDatabaseHandler2 = new StorePOSMMerchandisingListDatabaseHandler(mContext);
                List<OrderPosmMarchantListModel> orderList = selfMarchantPosmListDatabaseHandler2.getAllOrderList();
                if (orderList.size() > 0) {
                    quantitySchemePopup(p_q1,p_q2,p_q3,p_q4,p_q5,p_q6,p_q7,p_q8,p_q9,p_q10,p_q11,p_q12,mContext);
                }
                else {
                    Toast.makeText(getActivity(),"No any POSM Items added",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    private void radioClickableValue() {
        // Groups are cleared before their listeners are attached, so this reset fires no callback
        // and every group starts with no answer. The listeners then copy the checked button's text
        // into p_q1 to p_q8, in this order: shelf, partner, main hard, dangler, golfer shelf,
        // golfer poster, golfer main, golfer dangler.
        shelfRadioGroup.clearCheck();
        radioGroupPartner.clearCheck();
        radioGroupMainHard.clearCheck();
        radioGroupDangler.clearCheck();
        radioGroupDangler.clearCheck();
        radioGroupGolferShelf.clearCheck();
        radioGroupGolferPoster.clearCheck();
        radioGroupGolferMain.clearCheck();
        radioGroupGolferDangler.clearCheck();
        shelfRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                // A cleared group reports checkedId -1 and the lookup then finds no button. This
                // guard therefore leaves p_q1 unchanged when a group is cleared, and every group
                // below uses the same guard.
                if (rb != null && checkedId > -1)
                {
                    p_q1 = ((String) rb.getText());

                }
            }
        });


        radioGroupPartner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    p_q2 = ((String) rb.getText());



                }
            }
        });

        radioGroupMainHard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    p_q3 = ((String) rb.getText());

                }
            }
        });

        radioGroupDangler.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    p_q4 = ((String) rb.getText());

                }
            }
        });

        radioGroupGolferShelf.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    p_q5 = ((String) rb.getText());

                }
            }
        });
        radioGroupGolferPoster.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    p_q6 = ((String) rb.getText());

                }
            }
        });
        radioGroupGolferMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    p_q7 = ((String) rb.getText());

                }
            }
        });

        radioGroupGolferDangler.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    p_q8 = ((String) rb.getText());

                }
            }
        });
    }


    //Select Image
    private void selectImage() {
        // Only two items are offered, so a tap either starts the camera or dismisses the list.
        // AlertDialog closes the list by itself after any item click.
        final CharSequence[] items = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo !");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Utility2.checkPermission decides whether the camera may start. When it returns
                // false, nothing is launched and image_number stays set for a later try.
                boolean result = Utility2.checkPermission(getActivity());

                  if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();

                } else if (items[item].equals("Choose from Gallery")) {
                      if (result)
                          choosePhotoFromGallary();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void cameraIntent() {

        // Every camera capture goes through the temp-file flow, so the full-size photo is written
        // to disk and can be read together with its EXIF orientation.
        dispatchTakePictureFirstIntent();
    }

    public void choosePhotoFromGallary() {
        // The picked image comes back as a content Uri in the result intent and is handled by
        // onSelectFromGalleryResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera or picker leaves every image field and
        // view as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA) {
                Bitmap thumbnail = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Sampling by 4 decodes a quarter of the width and height. A 4000 × 3000 capture
                // becomes 1000 × 750, one sixteenth of the pixels, which keeps memory low before
                // rotation and compression.
                options.inSampleSize = 4;
                // The bitmap is read from the file the camera wrote through EXTRA_OUTPUT, not from
                // the result intent. A null bitmap, from an unreadable or missing file, means
                // nothing is updated.
                thumbnail = BitmapFactory.decodeFile(imageFirstFilePath, options);
                if (thumbnail != null )
                {

                    // Image numbers 5 to 8 go to the capture handlers. Number 6 goes to
                    // encodedImage1, 7 to encodedImage2, 8 to encodedImage3 and 5 to
                    // encodedImage4. Other numbers go through imageSetNumber.
                    if (image_number == 6) {
                        onCaptureImageResultFirst(thumbnail);
                    }
                    else if (image_number == 7) {
                        onCaptureImageResultSecond(thumbnail);
                    }
                    else if (image_number == 8) {
                        onCaptureImageResultThird(thumbnail);
                    }
                    else if (image_number == 5) {
                        onCaptureImageResultFourth(thumbnail);
                    }
                    else {
                        // Numbers not routed above, such as 1, 2, 4 and 9, are first turned
                        // upright by roatation and then stored by imageSetNumber.
                        imageSetNumber(roatation(thumbnail));
                    }
                }
            }
        }
    }

    /**
     * Loads the picked image, enlarges it and hands it to imageSetNumber under the current
     * image_number.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                Bitmap original = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());

                // Both sides grow by half and are truncated to int. An 800 × 601 image becomes
                // 1200 × 901, because 901.5 is truncated.
                int width = (int) (original.getWidth() * 1.5);
                int height = (int) (original.getHeight() * 1.5);
                bm = Bitmap.createScaledBitmap(original, width, height, true);

                Log.d("Photo Success ", original.toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // bm stays null when no intent came back or loading threw, and it is passed on in that
        // state.
        imageSetNumber(bm);
    }

    /**
     * Shows the picture in the view chosen by image_number, reads the bitmap back from that view's
     * drawable, and stores it as Base64 of a quality-10 JPEG without line breaks. Targets: 1 →
     * p_q9, 2 → p_q11, 4 → p_q10, 5 → s_q13, 6 → s_q19, 7 → s_q20, 8 → s_q21, 9 → s_q5. For 3 or
     * any other number nothing changes. Numbers 5 to 9 use the dialog views, so
     * quantitySchemePopup must have run first.
     */
    private void imageSetNumber(Bitmap bm) {

        if (image_number == 1) {
            profilePicShelf.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) profilePicShelf.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            p_q9 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);

        }
        else if (image_number == 2) {
            mainBoardPic.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) mainBoardPic.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            p_q11 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
        else if (image_number == 3)
        {

        }
        else if (image_number == 4) {
            posterPic.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) posterPic.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            p_q10 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }

        else if (image_number == 5) {
            imageGolferShot.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) imageGolferShot.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            s_q13 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
        else if (image_number == 6) {
            promotionCircle1.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) promotionCircle1.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            s_q19 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
        else if (image_number == 7) {
            promotionCircle2.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) promotionCircle2.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            s_q20 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }

        else if (image_number == 8) {
            promotionCircle3.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) promotionCircle3.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            s_q21 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }

        else if (image_number == 9) {
            imageWhiteBlue.setImageBitmap(bm);
            Bitmap image = ((BitmapDrawable) imageWhiteBlue.getDrawable()).getBitmap();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 10, bytes);

            s_q5 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
    }

    /**
     * The handlers for captures 6, 7, 8 and 5 share one pattern. Each rotates by the file's EXIF
     * tag, shows the picture in the matching dialog circle, and keeps the Base64 string in a
     * static encodedImage field rather than an s_q field, so these photos travel as image_1 to
     * image_4.
     */
    private void onCaptureImageResultFirst(Bitmap thumbnail) {

        Bitmap bitmapNew = roatation(thumbnail);
        promotionCircle1.setImageBitmap(bitmapNew);
        encodedImage1 = getBase64String(bitmapNew);

    }

    private void onCaptureImageResultSecond(Bitmap thumbnail) {

        Bitmap bitmapNew = roatation(thumbnail);
        promotionCircle2.setImageBitmap(bitmapNew);
        encodedImage2 = getBase64String(bitmapNew);

    }

    private void onCaptureImageResultThird(Bitmap thumbnail) {

        Bitmap bitmapNew = roatation(thumbnail);
        promotionCircle3.setImageBitmap(bitmapNew);
        encodedImage3 = getBase64String(bitmapNew);

    }

    private void onCaptureImageResultFourth(Bitmap thumbnail) {

        Bitmap bitmapNew = roatation(thumbnail);
        imageGolferShot.setImageBitmap(bitmapNew);
        encodedImage4 = getBase64String(bitmapNew);

    }


    /**
     * Compresses to JPEG at quality 10 of 100, trading detail for a small upload. NO_WRAP omits
     * line breaks, so the string fits in a JSON field as one value.
     */
    private String getBase64String(Bitmap bitmapNew) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapNew.compress(Bitmap.CompressFormat.JPEG, 10, baos);

        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Absolute path of the latest temp file from createImageFile. onActivityResult decodes it and
     * roatation reads its EXIF tag, so a newer capture replaces what both of them see.
     */
    String imageFirstFilePath;

    /**
     * Returns the bitmap turned upright according to the EXIF orientation tag of
     * imageFirstFilePath. Only the 90, 180 and 270 degree tags rotate; normal, undefined or
     * mirrored tags return the bitmap unchanged. It reads the file rather than the bitmap, so the
     * result fits only pictures decoded from that same file.
     */
    private Bitmap roatation(Bitmap bitmap) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(imageFirstFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ORIENTATION_UNDEFINED is the default when the tag is absent, and that value passes
        // through the switch untouched.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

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

    /**
     * Builds a new bitmap through a rotation matrix, with filtering on to smooth edges. A
     * 90-degree turn swaps the sides, so 1000 × 750 becomes 750 × 1000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE and the temp file was
     * created. Otherwise the tap does nothing.
     */
    private void dispatchTakePictureFirstIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {

            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider turns the private file into a content Uri that the camera app may
                // write to. The authority string must match a provider declared for this package,
                // or getUriForFile cannot build the Uri.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.meltelor.com.alcoblewapp.fileprovider",
                        photoFile);
                // With EXTRA_OUTPUT the camera writes the full image to the file and returns no
                // bitmap in the result, which is why onActivityResult decodes imageFirstFilePath.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(intent, REQUEST_CAMERA);

            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures folder, named IMG_ plus a
     * yyyyMMdd_HHmmss stamp and an underscore. createTempFile appends random digits, so two
     * captures in the same second still get different names. The path is kept in
     * imageFirstFilePath for the result handler.
     */
    private File createImageFile() throws IOException
    {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";

        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imageFirstFilePath = image.getAbsolutePath();
        return image;
    }


    /**
     * Builds and shows the full-screen survey dialog. Besides wiring its own controls, it assigns
     * the dialog's count boxes and picture circles to the class fields that the save button,
     * imageSetNumber and the capture handlers use. Any picture numbered 5 to 9 therefore depends
     * on this method having run. Reference thumbnails open imagePopup.
     */
    public void quantitySchemePopup(String p_q1, String p_q2, String p_q3, String p_q4, String p_q5, String p_q6, String p_q7, String p_q8, String p_q9, String p_q10, String p_q11, String p_q12, final Context context) {

        dialogLoc = new Dialog(context);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.merchand_shelf_layout);

        dialogLoc.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Touching outside closes the dialog without saving. Answers already picked stay in the
        // s_q fields and reach the next dialog's save.
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;

        RadioGroup skuRadioGroup = dialogLoc.findViewById(R.id.skuRadioGroup);
        RadioGroup shelfRoyalRadioGroup = dialogLoc.findViewById(R.id.shelfRoyalRadioGroup);
        RadioGroup rChallengerRadioGroup = dialogLoc.findViewById(R.id.rChallengeradioGroup);

        RadioGroup radioGroupSterling = dialogLoc.findViewById(R.id.radioGroupSterling);
        RadioGroup radioGroupRoyal = dialogLoc.findViewById(R.id.radioGroupRoyal);

        RadioGroup radioGroupGolferBlender = dialogLoc.findViewById(R.id.radioGroupGolferBlender);
        RadioGroup radioGroupGolferSignature = dialogLoc.findViewById(R.id.radioGroupGolferSignature);
        RadioGroup radioGroupGolferSignaturePre = dialogLoc.findViewById(R.id.radioGroupGolferSignaturePre);
        RadioGroup radioGroupGolferSterlingResv = dialogLoc.findViewById(R.id.radioGroupGolferSterlingResv);
        RadioGroup radioGroupRockford = dialogLoc.findViewById(R.id.radioGroupRockford);

        RecyclerView product_recyclerview = dialogLoc.findViewById(R.id.product_recyclerview);
        RecyclerView competitior_recyclerview = dialogLoc.findViewById(R.id.competitior_recyclerview);

        TextView txtComptitor = dialogLoc.findViewById(R.id.txtComptitor);
        TextView title_self = dialogLoc.findViewById(R.id.title_self);

        CircleImageView referenceImage1 = dialogLoc.findViewById(R.id.reference_image1);
        CircleImageView referenceImage2 = dialogLoc.findViewById(R.id.reference_image2);
        CircleImageView referenceImage3 = dialogLoc.findViewById(R.id.reference_image3);
        CircleImageView referenceImage4 = dialogLoc.findViewById(R.id.reference_image4);


        // Picasso loads the four bundled reference pictures. Each thumbnail passes its key (img,
        // img1, img2 or img3) to imagePopup, which shows the same picture enlarged.
        Picasso.with(mContext).load(R.drawable.comptition_reference).into(referenceImage1);
        Picasso.with(mContext).load(R.drawable.competition_reference1).into(referenceImage2);
        Picasso.with(mContext).load(R.drawable.competition_reference2).into(referenceImage3);
        Picasso.with(mContext).load(R.drawable.competition_reference3).into(referenceImage4);

        referenceImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imagePopup("img",context);

            }
        });
        referenceImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imagePopup("img1",context);
            }

        });
        referenceImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imagePopup("img2",context);
            }

        });
        referenceImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imagePopup("img3",context);
            }

        });

        RelativeLayout layout_photo_picture = dialogLoc.findViewById(R.id.layout_photo_picture);



        // New layout managers are made because one LayoutManager cannot serve two RecyclerViews.
        // This replaces the field's earlier object, which posm_recyclerview keeps using.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        product_recyclerview.setLayoutManager(mLayoutManager);
        product_recyclerview.setHasFixedSize(false);

        mLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        competitior_recyclerview.setLayoutManager(mLayoutManager1);
        competitior_recyclerview.setHasFixedSize(false);

        et_quart = dialogLoc.findViewById(R.id.et_quart);
        et_pint = dialogLoc.findViewById(R.id.et_pint);
        et_nip = dialogLoc.findViewById(R.id.et_nip);
        imageWhiteBlue = dialogLoc.findViewById(R.id.imageWhiteBlue);

        et_golfer_quart = dialogLoc.findViewById(R.id.et_golfer_quart);
        et_golfer_pint = dialogLoc.findViewById(R.id.et_golfer_pint);
        et_golfer_nip = dialogLoc.findViewById(R.id.et_golfer_nip);
        imageGolferShot = dialogLoc.findViewById(R.id.dangCircle);
        promotionCircle1 = dialogLoc.findViewById(R.id.promotionCircle1);
        promotionCircle2 = dialogLoc.findViewById(R.id.promotionCircle2);
        promotionCircle3 = dialogLoc.findViewById(R.id.promotionCircle3);

        Button btnSaveMerchant = dialogLoc.findViewById(R.id.btn_save_merchant);

        // The brand list is filled only when the dynamic brand table has rows. Its adapter
        // receives a second fresh read of that table plus this fragment.
        db_self_list = new DynamicSelfVisibilityDatabaseHandler(mContext);
        selfOfflineArrayList = new ArrayList<SelfVisibilityListModel>();
        selfOfflineArrayList= db_self_list.getAllRoutes();

        if (selfOfflineArrayList.size()>0){

            SelfVisibilityProductDataAdapter mAdapter =
                    new SelfVisibilityProductDataAdapter(mContext,
                            db_self_list.getAllRoutes(),MerchandShelfVisibility.this);
            product_recyclerview.setAdapter(mAdapter);
        }

        btnSaveMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The six count boxes are read only at save time, so edits made up to the press
                // are what get stored. Empty boxes give empty strings.
                s_q2 = et_quart.getText().toString();
                s_q3 = et_pint.getText().toString();
                s_q4 = et_nip.getText().toString();
                s_q10 = et_golfer_quart.getText().toString();
                s_q11 = et_golfer_pint.getText().toString();
                s_q12 = et_golfer_nip.getText().toString();


                // When the session flag marks a finished resend, leftover question rows are
                // deleted here too, before any save path runs.
                if (sessionManager.getMerchantOfflineStatusFlag()) {
                    db_Submit_merchant_question_list.deleteDayInDataTable();
                }


                // upload_date uses the device clock in a fixed US-locale pattern, yyyy-MM-dd
                // HH:mm:ss, so digits are never localised.
                String productJumpCall = sessionManager.getProductJumpCall();
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat actualDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String upload_date = actualDate.format(calendar.getTime());

                // s_q1 holds the SKU answer; contains is case-sensitive and matches substrings.
                // Online YES needs at least one self merchandising row before posting, while
                // online NO posts whatever the tables hold. Offline, both branches save the
                // images, outlet id, jump call and date into SessionManager, record the outlet as
                // done for the day and restart the dashboard.
                if(s_q1.contains("YES"))
                {
                    if(internet.Check())
                    {

                        StoreSelfMerchandisingListDatabaseHandler selfMarchantListDatabaseHandler2 = new StoreSelfMerchandisingListDatabaseHandler(mContext);
                        List<OrderMarchantListModel> orderList2 = selfMarchantListDatabaseHandler2.getAllOrderList();
                        if (orderList2.size() > 0) {
                            postOrderRequestToServer(outlet_id,productJumpCall,upload_date);
                        }else {
                            Toast.makeText(getActivity(),"No any Self Visibity Items added",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {

                        sessionManager.setImage1(encodedImage1);
                        sessionManager.setImage2(encodedImage2);
                        sessionManager.setImage3(encodedImage3);
                        sessionManager.setImage4(encodedImage4);
                        sessionManager.setMarOutletId(outlet_id);
                        sessionManager.setMarJumpCall(productJumpCall);
                        sessionManager.setMarUploadDate(upload_date);

                        // The done-record uses a date without time (yyyy-MM-dd) and the outlet id
                        // twice. An online success writes the same kind of record.
                        Calendar calendar2 = Calendar.getInstance();
                        SimpleDateFormat actualDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String date = actualDate2.format(calendar2.getTime());
                        db_merchant_list = new MerchantAPIDatabaseHandler(mContext);

                        local_merchant_cart = db_merchant_list.addOutlet(new MerchantStatusModel(null, null, outlet_id,outlet_id,date));
                        Toast.makeText(getActivity(),"Activity Completed.",Toast.LENGTH_SHORT).show();

                        // A fresh dashboard is started and the current activity finished, which
                        // ends the survey screen.
                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                }
                else if(s_q1.contains("NO"))
                {
                    if(internet.Check())
                    {
                        postOrderRequestToServer(outlet_id,productJumpCall,upload_date);
                    }
                    else
                    {

                        sessionManager.setImage1(encodedImage1);
                        sessionManager.setImage2(encodedImage2);
                        sessionManager.setImage3(encodedImage3);
                        sessionManager.setImage4(encodedImage4);

                        sessionManager.setMarOutletId(outlet_id);
                        sessionManager.setMarJumpCall(productJumpCall);
                        sessionManager.setMarUploadDate(upload_date);

                        Calendar calendar2 = Calendar.getInstance();
                        SimpleDateFormat actualDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String date = actualDate2.format(calendar2.getTime());
                        db_merchant_list = new MerchantAPIDatabaseHandler(mContext);

                        local_merchant_cart = db_merchant_list.addOutlet(new MerchantStatusModel(null, null, outlet_id,outlet_id,date));
                        Toast.makeText(getActivity(),"Activity Completed.",Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                }
                else
                {
                    // With no SKU answer, s_q1 is still the empty string from initView, so nothing
                    // is saved and the dialog stays open.
                    Toast.makeText(getActivity(),"Please select SKU available in shelf facing option YES/NO",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Radio listeners are attached after the save button is wired. Changes to the SKU group
        // also toggle the brand section's visibility.
        dialogClickRadioListener(skuRadioGroup,shelfRoyalRadioGroup,rChallengerRadioGroup,radioGroupSterling,radioGroupRoyal,radioGroupGolferBlender,radioGroupGolferSignature,
                radioGroupGolferSignaturePre,radioGroupGolferSterlingResv,radioGroupRockford,product_recyclerview,competitior_recyclerview,
                txtComptitor,layout_photo_picture,title_self);

        // Each dialog picture sets its number before selectImage. 9 is for imageWhiteBlue and goes
        // to s_q5 through imageSetNumber. 5, 6, 7 and 8 are for the golfer shot and the three
        // promotion circles, which onActivityResult sends to the capture handlers.
        imageWhiteBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_number = 9;

                    selectImage();
            }
        });

        imageGolferShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_number = 5;

                    selectImage();
            }
        });

        promotionCircle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_number = 6;

                    selectImage();
            }
        });

        promotionCircle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_number = 7;

                    selectImage();
            }
        });

        promotionCircle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_number = 8;

                    selectImage();
            }
        });

        // show comes last, so every listener is in place before the user can interact.
        dialogLoc.show();

    }

    /**
     * Attaches listeners that copy each checked label into an s_q field. skuRadioGroup goes to
     * s_q1, shelfRoyalRadioGroup to s_q6, rChallengerRadioGroup to s_q7, radioGroupSterling to
     * s_q8, radioGroupRoyal to s_q9, radioGroupGolferBlender to s_q14, radioGroupGolferSignature
     * to s_q15, radioGroupGolferSignaturePre to s_q16, radioGroupGolferSterlingResv to s_q17 and
     * radioGroupRockford to s_q18. The inner classes capture the view parameters, so those must
     * stay effectively final.
     */
    private void dialogClickRadioListener(RadioGroup skuRadioGroup, RadioGroup shelfRoyalRadioGroup, RadioGroup rChallengerRadioGroup,
                                          RadioGroup radioGroupSterling, RadioGroup radioGroupRoyal,RadioGroup radioGroupGolferBlender, RadioGroup radioGroupGolferSignature,
                                          RadioGroup radioGroupGolferSignaturePre,RadioGroup radioGroupGolferSterlingResv, RadioGroup radioGroupRockford,
                                          RecyclerView product_recyclerview,RecyclerView competitior_recyclerview, TextView txtComptitor,
                                          RelativeLayout layout_photo_picture,TextView title_self) {

        skuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q1 = ((String) rb.getText());

                    // YES shows the brand and competitor lists, the photo section and its title.
                    // NO hides all four with GONE, so they take no space. A label containing
                    // neither word leaves visibility as it was.
                    if (s_q1.contains("YES")){

                        product_recyclerview.setVisibility(View.VISIBLE);
                        competitior_recyclerview.setVisibility(View.VISIBLE);
                        layout_photo_picture.setVisibility(View.VISIBLE);
                        title_self.setVisibility(View.VISIBLE);

                    }else if(s_q1.contains("NO")){

                        product_recyclerview.setVisibility(View.GONE);
                        competitior_recyclerview.setVisibility(View.GONE);
                        layout_photo_picture.setVisibility(View.GONE);
                        title_self.setVisibility(View.GONE);

                    }

                }
            }
        });

        shelfRoyalRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q6 = ((String) rb.getText());
                }
            }
        });



        rChallengerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {

                    s_q7 = ((String) rb.getText());


                }
            }
        });

        radioGroupSterling.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {

                    s_q8 = ((String) rb.getText());
                }
            }
        });

        radioGroupRoyal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q9 = ((String) rb.getText());


                }
            }
        });

        radioGroupGolferBlender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q14 = ((String) rb.getText());


                }
            }
        });

        radioGroupGolferSignature.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q15 = ((String) rb.getText());


                }
            }
        });

        radioGroupGolferSignaturePre.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q16 = ((String) rb.getText());


                }
            }
        });

        radioGroupGolferSterlingResv.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q17 = ((String) rb.getText());


                }
            }
        });

        radioGroupRockford.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (rb != null && checkedId > -1)
                {
                    s_q18 = ((String) rb.getText());


                }
            }
        });
    }

    /**
     * Posts user id, token and outlet id, and on success replaces the local brand and competitor
     * tables with the server's lists. One RequestQueue is shared by every call.
     */
    private void dynamicSelfVisivilityProduct() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(mContext);

        JSONObject requestBody  = new JSONObject();

        requestBody.put("user_id",sessionManager.getUserId());
        requestBody.put("access_token",sessionManager.getAccessToken());
        requestBody.put("outlet_id",outlet_id);

        // The body is built as a JSONObject, turned into a string and parsed again for the request
        // constructor. That constructor declares JSONException, as the put calls do.
        final String requestBodyDynamic = requestBody.toString();

        String url = "https://portal.example/mobile_api/api/v1/get-visual-merchandise-brands";

        jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                new JSONObject(requestBodyDynamic),
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://portal.example/mobile_api/api/v1/");
                        try {
                            JSONObject headerObj = response.getJSONObject("header");
                            Boolean status = headerObj.getBoolean("status");

                            // header.status decides the outcome. When it is false, only the token
                            // message appears and both tables are left untouched.
                            if (status)
                            {
                                JSONObject bodyObj = response.getJSONObject("body");
                                ///////////////////////////////////////////////
                                // Brand Self List
                                ///////////////////////////////////////////////
                                JSONArray brandArray = bodyObj.getJSONArray("brand_data");

                                String id = "";
                                String brandname = "";
                                String stateId = "";

                                // Both tables are emptied before the loops, so the server's lists
                                // replace the stored ones rather than adding to them. A
                                // JSONException after this point, such as a missing key, leaves
                                // only the rows inserted so far, and the catch shows a no-internet
                                // toast.
                                db_self_list = new DynamicSelfVisibilityDatabaseHandler(mContext);
                                db_posm_list = new POSMListDatabaseHandler(mContext);
                                db_self_list.deleteTableRecord();
                                db_posm_list.deleteTableRecord();
                                for (int i =0; i<brandArray.length(); i++)
                                {

                                    JSONObject brandObject = brandArray.getJSONObject(i);

                                    id = brandObject.getString("id");
                                    brandname = brandObject.getString("brand_name");
                                    stateId = brandObject.getString("state_id");

                                    // Each row stores the brand name and id twice, with the state
                                    // id, in the order this model's constructor takes them.
                                    local_storage_self = db_self_list.addRoute(new SelfVisibilityListModel(brandname,stateId,id,id,id,brandname));
                                }

                                ///////////////////////////////////////////////
                                // Competitor Data
                                ///////////////////////////////////////////////
                                JSONArray compArray = bodyObj.getJSONArray("brand_competitior_data");

                                String compId = "";
                                String compName = "";
                                String brandId = "";
                                String brandName = "";

                                for (int i =0; i<compArray.length(); i++)
                                {

                                    JSONObject compObject = compArray.getJSONObject(i);

                                    compId = compObject.getString("id");
                                    compName = compObject.getString("competitor_name");
                                    brandId = compObject.getString("brand_id");
                                    brandName = compObject.getString("brand_name");

                                    // Competitor rows go into POSMListDatabaseHandler, each with
                                    // its competitor name, parent brand id and name, and its own
                                    // id.
                                    local_storage_posm = db_posm_list.addOutlet(new PosmVisibilityListModel(compName,brandId,brandName,compId));
                                }

                            }
                            else {

                                Toast.makeText(mContext,"Invalid user token", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext,"No Internet", Toast.LENGTH_SHORT).show();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any transport failure, including the ParseError built below, ends here with a
                // toast; both tables keep their previous rows.
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                Toast.makeText(mContext,"No internet", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            // Decodes the body with the charset named in the response headers, then adds those
            // headers to the parsed JSON as a "headers" object. A non-JSON body or an unknown
            // charset becomes a ParseError, which reaches onErrorResponse instead of onResponse.
            @Override
            protected Response<JSONObject> parseNetworkResponse(final NetworkResponse response) {
                try {

                    Log.d("HEADERS", "" + response.headers);
                    String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    JSONObject json = new JSONObject(str);
                    JSONObject headers = new JSONObject(response.headers);
                    json.put("headers", headers);

                    // parseCacheHeaders lets Volley cache the reply according to its HTTP cache
                    // headers.
                    return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        // With one retry, the request is attempted at most twice before onErrorResponse runs.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount,backOffMulti));
        queue.add(jsonObjReq);
    }

    //Offline Question
    private void submitOfflineMerchantQuestionPlanner(int i) {

        // Wraps every stored question row into one request carrying the user id and access token,
        // then sends it. i is passed through unchanged: 0 keeps the user on this screen after the
        // response, and any other value opens the dashboard.
        saveMerchantPlannerRequest = new SaveMerchantRequest();
        saveMerchantPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveMerchantPlannerRequest.setUser_id(sessionManager.getUserId());
        saveAttandencetemList = new ArrayList<SaveMerchantRequest.SaveAttandencetemsMe>();

        List<QuestionModel> questionOfflineArray = db_Submit_merchant_question_list.getAllLocations();

        List<QuestionModel> questionOfflineArray2 = new ArrayList<QuestionModel>();

        // One log is built per stored row. It carries outlet, upload date, jump call and type,
        // then the campaign id, remarks and image kept in the row's gps_latitude, gps_longitude
        // and gps_date_time columns, then all twelve p_q and twenty-one s_q answers.
        for (int i2 = 0; i2 < db_Submit_merchant_question_list.getAllLocations().size(); i2++)
        {

            saveAttandencetemsMe = new SaveMerchantRequest.SaveAttandencetemsMe();
            saveAttandencetemsMe.setOutlet_id(questionOfflineArray.get(i2).getOutlet_id());
            saveAttandencetemsMe.setUpload_date(questionOfflineArray.get(i2).getDate_time());
            saveAttandencetemsMe.setJump_call(questionOfflineArray.get(i2).getJump_call());
            saveAttandencetemsMe.setType(questionOfflineArray.get(i2).getType());

            saveAttandencetemsMe.setCampaign_id(questionOfflineArray.get(i2).getGps_latitude());
            saveAttandencetemsMe.setRemarks(questionOfflineArray.get(i2).getGps_longitude());
            saveAttandencetemsMe.setImage(questionOfflineArray.get(i2).getGps_date_time());

            saveAttandencetemsMe.setP_q1(questionOfflineArray.get(i2).getOutlet_id());


            saveAttandencetemsMe.setP_q1(questionOfflineArray.get(i2).getP_q1());
            saveAttandencetemsMe.setP_q2(questionOfflineArray.get(i2).getP_q2());
            saveAttandencetemsMe.setP_q3(questionOfflineArray.get(i2).getP_q3());
            saveAttandencetemsMe.setP_q4(questionOfflineArray.get(i2).getP_q4());
            saveAttandencetemsMe.setP_q5(questionOfflineArray.get(i2).getP_q5());
            saveAttandencetemsMe.setP_q6(questionOfflineArray.get(i2).getP_q6());
            saveAttandencetemsMe.setP_q7(questionOfflineArray.get(i2).getP_q7());
            saveAttandencetemsMe.setP_q8(questionOfflineArray.get(i2).getP_q8());
            saveAttandencetemsMe.setP_q9(questionOfflineArray.get(i2).getP_q9());
            saveAttandencetemsMe.setP_q10(questionOfflineArray.get(i2).getP_q10());
            saveAttandencetemsMe.setP_q11(questionOfflineArray.get(i2).getP_q11());
            saveAttandencetemsMe.setP_q12(questionOfflineArray.get(i2).getP_q12());

            saveAttandencetemsMe.setS_q1(questionOfflineArray.get(i2).getS_q1());
            saveAttandencetemsMe.setS_q2(questionOfflineArray.get(i2).getS_q2());
            saveAttandencetemsMe.setS_q3(questionOfflineArray.get(i2).getS_q3());
            saveAttandencetemsMe.setS_q4(questionOfflineArray.get(i2).getS_q4());
            saveAttandencetemsMe.setS_q5(questionOfflineArray.get(i2).getS_q5());
            saveAttandencetemsMe.setS_q6(questionOfflineArray.get(i2).getS_q6());
            saveAttandencetemsMe.setS_q7(questionOfflineArray.get(i2).getS_q7());
            saveAttandencetemsMe.setS_q8(questionOfflineArray.get(i2).getS_q8());
            saveAttandencetemsMe.setS_q9(questionOfflineArray.get(i2).getS_q9());
            saveAttandencetemsMe.setS_q10(questionOfflineArray.get(i2).getS_q10());
            saveAttandencetemsMe.setS_q11(questionOfflineArray.get(i2).getS_q11());
            saveAttandencetemsMe.setS_q12(questionOfflineArray.get(i2).getS_q12());
            saveAttandencetemsMe.setS_q13(questionOfflineArray.get(i2).getS_q13());
            saveAttandencetemsMe.setS_q14(questionOfflineArray.get(i2).getS_q14());
            saveAttandencetemsMe.setS_q15(questionOfflineArray.get(i2).getS_q15());
            saveAttandencetemsMe.setS_q16(questionOfflineArray.get(i2).getS_q16());
            saveAttandencetemsMe.setS_q17(questionOfflineArray.get(i2).getS_q17());
            saveAttandencetemsMe.setS_q18(questionOfflineArray.get(i2).getS_q18());
            saveAttandencetemsMe.setS_q19(questionOfflineArray.get(i2).getS_q19());
            saveAttandencetemsMe.setS_q20(questionOfflineArray.get(i2).getS_q20());
            saveAttandencetemsMe.setS_q21(questionOfflineArray.get(i2).getS_q21());

            saveAttandencetemList.add(saveAttandencetemsMe);
        }
        // With no stored rows the list would be empty. onCreateView only calls this method when
        // rows exist.
        saveMerchantPlannerRequest.setQuestion_logs(saveAttandencetemList);

        meetingOfflineServerResponseFromServer(i);
    }

    private void meetingOfflineServerResponseFromServer(final int i) {


        // On a true header status, the session flag is set and the stored rows and picture files
        // are deleted. While the flag stays set, onCreateView drops new rows instead of resending
        // them. On a false status or a network error the rows stay for the next attempt. Whenever
        // i is non-zero, the dashboard is opened and this activity finished, whatever the outcome.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {

                // The reply is parsed from its JSON text into the response model, and only its
                // header status is checked.
                saveMerchantPlannerResponse = SaveMerchantPlannerResponse.create(response.toString());
                if (saveMerchantPlannerResponse.getHeader().isStatus())
                {

                    sessionManager.setMerchantOfflineStatusFlag(true);
                    db_Submit_merchant_question_list.deleteDayInDataTable();
                    deleteFiles();

                    if (i != 0)
                    {

                        Intent intent2 = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent2);
                        getActivity().finish();
                        Toast.makeText(mContext,"Activity Completed.",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {

                    if (i != 0)
                    {
                        Intent intent1 = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(intent1);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {

                if (i != 0)
                {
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

        String url = "https://portal.example/mobile_api/api/v1/save-campaign-logs";
        // CustomVolley posts the serialized request while showing "Please wait...", and
        // volleyTaskListener above receives the outcome.
        CustomVolley httpsTrustManager = new CustomVolley(volleyTaskListener, "Please wait...", url, saveMerchantPlannerRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        httpsTrustManager.execute();
    }


    /**
     * Builds one request from the stored tables and sends it. Access token, numeric user id, the
     * four static images, outlet, jump call and upload date go at the top level. Integer.parseInt
     * throws NumberFormatException if the stored id is not a decimal number. stock_log,
     * product_items and posm_log each hold one entry per row of their table, and an empty table
     * sends an empty list.
     */
    private void postOrderRequestToServer(String outlet_id, String jumpCall, String upload_date) {

        postOrderRequest = new PostSelfPosmRequest();
        postOrderRequest.setAccess_token(sessionManager.getAccessToken());
        postOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));
        postOrderRequest.setImage_1(encodedImage1);
        postOrderRequest.setImage_2(encodedImage2);
        postOrderRequest.setImage_3(encodedImage3);
        postOrderRequest.setImage_4(encodedImage4);
        postOrderRequest.setOutlet_id(outlet_id);
        postOrderRequest.setJump_call(jumpCall);
        postOrderRequest.setUpload_date(upload_date);


        stockDataArrayList= new ArrayList<PostSelfPosmRequest.StockData>();
        // The handler fields are reassigned here because postOrderResponseFromServer clears the
        // tables through these same fields after a successful post.
        selfMarchantListDatabaseHandler= new StoreSelfMerchandisingListDatabaseHandler(mContext);
        List<OrderMarchantListModel> orderList= selfMarchantListDatabaseHandler.getAllOrderList();
        // Stock rows reuse the order model's columns. product_id is the brand id; cost,
        // product_scheme, product_sku, total_price and product_quantity carry the quart, pint,
        // nip, 90ml and 60ml values; attribute_name carries the image.
        for(int p=0;p<orderList.size();p++) {
            stockData= new PostSelfPosmRequest.StockData();
            String product_id= String.valueOf(orderList.get(p).getProduct_id());
            stockData.setJump_call(jumpCall);
            stockData.set_outlet_id(outlet_id);
            stockData.setBrand_id(orderList.get(p).getProduct_id());
            stockData.setBlue_quart(orderList.get(p).getCost());
            stockData.setBlue_pint(orderList.get(p).getProduct_scheme());
            stockData.setBlue_nip(orderList.get(p).getProduct_sku());
            stockData.setBlue_90ml(orderList.get(p).getTotal_price());
            stockData.setBlue_60ml(orderList.get(p).getProduct_quantity());
            stockData.setImage(orderList.get(p).getAttribute_name());
            stockDataArrayList.add(stockData);
        }



        selfMarchantComptitorListDatabaseHandler= new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);
        cartItemsArrayList= new ArrayList<PostSelfPosmRequest.CartItems>();

        List<ComptitorMarchantListModel> orderList2= selfMarchantComptitorListDatabaseHandler.getAllOrderList();
        // In competitor entries, variation_id turned into a string is the competitor brand id,
        // product_id is the competitor id and attribute_name is the value.
        for(int p=0;p<orderList2.size();p++) {
            cartItems= new PostSelfPosmRequest.CartItems();
            String product_id= String.valueOf(orderList2.get(p).getProduct_id());
            String com_brand_id= String.valueOf(orderList2.get(p).getVariation_id());

            cartItems.setCom_brand_id(com_brand_id);
            cartItems.setCompetitior_id(orderList2.get(p).getProduct_id());
            cartItems.setValue(orderList2.get(p).getAttribute_name());
            cartItemsArrayList.add(cartItems);
        }


        selfMarchantPosmListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);

        List<OrderPosmMarchantListModel>  order_posm_List = selfMarchantPosmListDatabaseHandler.getAllOrderList();

        posmItemsArrayList = new ArrayList<PostSelfPosmRequest.PosmData>();

        // POSM entries carry four values (strip, poster, main brand, dangler) from
        // product_scheme_id, total_price, cost and product_sku. They carry four images from
        // attribute_name, category_discount, product_scheme and product_quantity.
        for (int i = 0; i < order_posm_List.size(); i++)
        {

            posmItems = new PostSelfPosmRequest.PosmData();

            posmItems.setPosm_outlet_id(outlet_id);
            posmItems.setPosm_brand_id(order_posm_List.get(i).getProduct_id());
            posmItems.setStrip_val(order_posm_List.get(i).getProduct_scheme_id());
            posmItems.setPoster_val(order_posm_List.get(i).getTotal_price());
            posmItems.setMain_brand_val(order_posm_List.get(i).getCost());
            posmItems.setDangler_val(order_posm_List.get(i).getProduct_sku());

            posmItems.setStrip_img(order_posm_List.get(i).getAttribute_name());
            posmItems.setPoster_img(order_posm_List.get(i).getCategory_discount());
            posmItems.setMain_brand_img(order_posm_List.get(i).getProduct_scheme());
            posmItems.setDangler_img(order_posm_List.get(i).getProduct_quantity());

            posmItemsArrayList.add(posmItems);
        }

        postOrderRequest.setStock_log(stockDataArrayList);
        postOrderRequest.setProduct_items(cartItemsArrayList);
        postOrderRequest.setPosm_log(posmItemsArrayList);

        // Sending happens last, after all three lists are attached to the request.
        postOrderResponseFromServer(outlet_id);
    }


    private void postOrderResponseFromServer(final String outlet_id) {

        // On a true status, clears the three merchandising tables (rows and tables), resets the
        // offline image and outlet values in SessionManager, records the outlet as done and
        // restarts the dashboard. On a false status only a toast appears and every table is kept,
        // so the same data can be posted again.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {

                postOrderResponse = PostSelfPosmResponse.create(response.toString());
                if (postOrderResponse.getHeader().isStatus())
                {

                    Toast.makeText(mContext,"Activity Completed.",Toast.LENGTH_LONG).show();
                    Calendar calendar2 = Calendar.getInstance();
                    SimpleDateFormat actualDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String date = actualDate2.format(calendar2.getTime());

                    //delete Order table data
                    selfMarchantComptitorListDatabaseHandler.deleteTableRecord();
                    selfMarchantComptitorListDatabaseHandler.deleteTable();

                    selfMarchantListDatabaseHandler.deleteTableRecord();
                    selfMarchantListDatabaseHandler.deleteTable();

                    selfMarchantPosmListDatabaseHandler.deleteTableRecord();
                    selfMarchantPosmListDatabaseHandler.deleteTable();

                    sessionManager.setImage1("");
                    sessionManager.setImage2("");
                    sessionManager.setImage3("");
                    sessionManager.setImage4("");

                    // Outlet id and jump call are reset to "0" and the upload date to empty, so no
                    // stale offline survey data remains in the session.
                    sessionManager.setMarOutletId("0");
                    sessionManager.setMarJumpCall("0");
                    sessionManager.setMarUploadDate("");

                    db_merchant_list = new MerchantAPIDatabaseHandler(mContext);

                    // The done-record written here matches the one written by the offline save, so
                    // both paths mark the outlet the same way.
                    local_merchant_cart = db_merchant_list.addOutlet(new MerchantStatusModel(null, null, outlet_id,outlet_id,date));
                    Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();

                }
                else {

                    Toast.makeText(mContext,"Invalid token or invalid request",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failure message is shown and the local tables are kept for a later retry.
                Toast.makeText(mContext,"Submission failed. Please try again.",Toast.LENGTH_LONG).show();
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        // CustomVolley shows "Please Wait.." while posting the serialized request and hands the
        // outcome to volleyTaskListener.
        String url = "https://portal.example/mobile_api/api/v1/save-shelf-posm-brand";
        CustomVolley httpsTrustManager = new CustomVolley(volleyTaskListener,"Please Wait..", url, postOrderRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        httpsTrustManager.execute();
    }

    /**
     * Deletes each entry of the app's external Pictures folder on primary storage, normally the
     * folder createImageFile writes to. It is static, so it needs no instance. File.delete removes
     * only plain files and empty folders, and the isDirectory check skips a missing folder.
     */
    public static void deleteFiles(){
        File directory = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.meltelor.com.alcoblewapp/files/Pictures");
        if (directory.isDirectory()) {

            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                new File(directory, children[i]).delete();
            }
        }
    }

    /**
     * Shows one bundled reference picture enlarged in a CustomDialog, with the title and drawable
     * picked by the key: img, img1, img2 or img3, compared ignoring case. Any other key shows the
     * dialog with no picture or title set. The close icon dismisses it.
     */
    public void imagePopup(String status,final Context context) {

        final CustomDialog dialog = new CustomDialog(context, R.layout.view_image_popup_layout);

        ImageView img_close = dialog.findViewById(R.id.img_cancel);
        final ImageView imageView = dialog.findViewById(R.id.image_view);
        final TextView text_title = dialog.findViewById(R.id.text_title);


        if (status.equalsIgnoreCase("img")) {
            text_title.setText("Reference image: Image 1");
            Picasso.with(mContext).load(R.drawable.comptition_reference).into(imageView);

        }
        else if (status.equalsIgnoreCase("img1")) {
            text_title.setText("Reference image: Image 2");
            Picasso.with(mContext).load(R.drawable.competition_reference1).into(imageView);

        }
        else if (status.equalsIgnoreCase("img2")) {
            text_title.setText("Reference image: Image 3");
            Picasso.with(mContext).load(R.drawable.competition_reference2).into(imageView);

        }
        else if (status.equalsIgnoreCase("img3")) {
            text_title.setText("Reference image: Image 4");
            Picasso.with(mContext).load(R.drawable.competition_reference3).into(imageView);

        }

        dialog.show();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement TitleChangeListner. Otherwise attaching fails at once
        // with a RuntimeException, rather than later in onResume.
        if (!(context instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }

        titleChangeListner = (TitleChangeListner) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and the bottom bar flags are set on every resume, so they come back after
        // another screen has changed them.
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_merchand));
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }

    public void onClear(View view)
    {

        // Clears only shelfRadioGroup. The listener's -1 guard keeps p_q1 at its last answer.
        shelfRadioGroup.clearCheck();
    }

    public void onSubmit(View view) {
        // Assumes a button in shelfRadioGroup is checked, since the toast shows that button's
        // label.
        RadioButton rb = (RadioButton)shelfRadioGroup.findViewById(shelfRadioGroup.getCheckedRadioButtonId());
        Toast.makeText(mContext, rb.getText(), Toast.LENGTH_SHORT).show();
    }
}
