/*
 * Lists campaigns in a RecyclerView, each row showing a title, a description and a round image
 * loaded with Picasso. Tapping a row opens a full-screen popup where the user types a remark and
 * can take a picture through SecondPictureActivity. On save, the campaign id, remark and encoded
 * picture go into a new row of the local merchant question table. Every row of that table is then
 * read back, packed into a SaveMerchantRequest and posted with CustomVolley. A true status in the
 * reply runs the table cleanup and sets the session's offline flag back to true. The popup, its
 * picture view and the picture flag live in fields, two of them static, so opening a new popup
 * replaces the references to the previous one.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.Interfaces.ItemClickListener;
import com.meltelor.com.alcoblewapp.POJO.DyanamicCampaignModel.AllCampaignHistoryResponse;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantRequest;
import com.meltelor.com.alcoblewapp.POJO.QuestionModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.SecondPictureActivity;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerMerchantQuestion;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Binds the caller's list by reference, so changes made to that list appear once the adapter is
 * notified through the usual RecyclerView calls.
 */
public class CampaignHistoryAdapter extends RecyclerView.Adapter<CampaignHistoryAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This class only ever sets this flag to true, when the picture activity is launched from the
     * popup.
     */
    public static boolean image_second;
    /**
     * Replaced with a fresh handler each time a remark is saved, and the upload reads rows through
     * whichever instance is current.
     */
    private DatabaseHandlerMerchantQuestion db_Submit_merchant_question_list;
    private ArrayList<AllCampaignHistoryResponse.AllCampaignHistoryBody> AllCampaignHistoryBodyArrayList;
    /**
     * Rebuilt from scratch on every upload, so it never carries items over from an earlier
     * request.
     */
    private ArrayList<SaveMerchantRequest.SaveAttandencetemsMe> saveAttandencetemList;
    /**
     * Holds the most recent popup, so the save button and both network callbacks dismiss through
     * this field rather than a local variable.
     */
    private Dialog dialogLoc;
    private SessionManager sessionManager;
    private SaveMerchantRequest saveMerchantPlannerRequest;
    private SaveMerchantPlannerResponse saveMerchantPlannerResponse;
    private SaveMerchantRequest.SaveAttandencetemsMe saveAttandencetemsMe;
    private long submit_storage_merchant_question;
    /**
     * Static and reassigned every time a popup opens, so it always points at the picture view of
     * the latest popup.
     */
    public static CircleImageView profilePic;



    public CampaignHistoryAdapter(Context mContext, ArrayList<AllCampaignHistoryResponse.AllCampaignHistoryBody> AllCampaignHistoryBodyArrayList) {
        this.mContext = mContext;

        this.AllCampaignHistoryBodyArrayList = AllCampaignHistoryBodyArrayList;
        // The application context is used here, so the database handler does not hold on to the
        // activity passed in.
        db_Submit_merchant_question_list = new DatabaseHandlerMerchantQuestion(mContext.getApplicationContext());
        sessionManager = new SessionManager(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_item_layout, parent, false);
        return new CampaignHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Item fields are read only for a non-empty list, while the click listener below is
        // attached in every case.
        if (AllCampaignHistoryBodyArrayList.size() > 0) {
            String starttime = AllCampaignHistoryBodyArrayList.get(position).getFrom_date();
            String endtimedate = AllCampaignHistoryBodyArrayList.get(position).getTo_date();
            if (AllCampaignHistoryBodyArrayList.get(position).getTitle() != null || AllCampaignHistoryBodyArrayList.get(position).getTitle() != "")
                holder.title_mode.setText(AllCampaignHistoryBodyArrayList.get(position).getTitle());
            if (AllCampaignHistoryBodyArrayList.get(position).getDescription() != null || AllCampaignHistoryBodyArrayList.get(position).getDescription() != "")
                holder.txt_desc.setText(AllCampaignHistoryBodyArrayList.get(position).getDescription());
            // A null or empty image string loads the bundled placeholder drawable; anything else
            // is loaded as a path, with the same placeholder shown until it arrives.
            if (AllCampaignHistoryBodyArrayList.get(position).getImage() == null || AllCampaignHistoryBodyArrayList.get(position).getImage().isEmpty()) {
                Picasso.with(mContext).load(R.drawable.noimage_image).into(holder.profile_image);

            } else {
                Picasso.with(mContext).load(AllCampaignHistoryBodyArrayList.get(position).getImage()).placeholder(R.drawable.noimage_image).into(holder.profile_image);

                Picasso.with(mContext).load(AllCampaignHistoryBodyArrayList.get(position).getImage())
                        .placeholder(R.drawable
                                .noimage_image).into(holder.profile_image);
            }
        }

        // The listener keeps the bound position and reads the id and title from the list only when
        // tapped, so it uses whatever item is at that index at click time.
        holder.header_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantitySchemePopup(AllCampaignHistoryBodyArrayList.get(position).getId(), AllCampaignHistoryBodyArrayList.get(position).getTitle(), mContext, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return AllCampaignHistoryBodyArrayList.size();
    }

    /**
     * Looks up each row view once when the row is inflated, so binding only sets text and images.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title_mode, txt_desc;

        public CircleImageView profile_image;
        private ImageView image_plus;
        public ItemClickListener clickListener;
        public RelativeLayout header_layout;

        public ViewHolder(View holder) {
            super(holder);
            title_mode = (TextView) holder.findViewById(R.id.title_mode);
            txt_desc = (TextView) holder.findViewById(R.id.txt_desc);
            profile_image = (CircleImageView) holder.findViewById(R.id.profile_image);
            image_plus = (ImageView) holder.findViewById(R.id.image_plus);
            header_layout = (RelativeLayout) holder.findViewById(R.id.header_layout);

        }

    }

    /**
     * itemId is the campaign id stored with the remark, and name prefills the title field. The
     * dialog is built on mcontext, but the picture activity is started from the adapter's own
     * context.
     */
    public void quantitySchemePopup(final String itemId, String name, final Context mcontext, final int pos) {
        dialogLoc = new Dialog(mcontext);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_campain_layout);
        // The window size is set after the content view is in place, so the layout fills the whole
        // screen and the transparent background shows no dialog frame.
        dialogLoc.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;
        Button btn_create_order = dialogLoc.findViewById(R.id.btn_save);
        final EditText etTitle = dialogLoc.findViewById(R.id.etTitle);
        final EditText et_campaign_remark = dialogLoc.findViewById(R.id.et_campaign_remark);
        ImageView iv_back = dialogLoc.findViewById(R.id.iv_back);
        profilePic = dialogLoc.findViewById(R.id.profilePic);
        // Clearing the shared encoded picture here means a popup saved without taking a new
        // picture sends an empty image string instead of an older one.
        SecondPictureActivity.encodedSecnd = "";
        etTitle.setText(name);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLoc.dismiss();
            }
        });
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture activity is started without waiting for a result; the picture comes
                // back through the static encodedSecnd field, which the save button reads.
                Intent i = new Intent(mContext, SecondPictureActivity.class);
                mContext.startActivity(i);
                image_second = true;
            }
        });
        btn_create_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both timestamps use Locale.US, so the digits stay ASCII whatever the device
                // language is, for example "yyyy-MM-dd HH:mm:ss" for the time and "yyyy-MM-dd" for
                // the date.
                Calendar calendar_time = Calendar.getInstance();
                SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String time = format3.format(calendar_time.getTime());

                Calendar calendar_date = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String date = df.format(calendar_date.getTime());
                // This static field is cleared when the popup opens, so it holds only a picture
                // taken for this campaign.
                String image_file = SecondPictureActivity.encodedSecnd;
                String product_partnerId = sessionManager.getProductPartnerId();
                String product_jumpcall = sessionManager.getProductJumpCall();
                // The offline flag is cleared before the remark is checked, so even a tap rejected
                // for an empty remark leaves it false until a later successful upload.
                sessionManager.setMerchantOfflineStatusFlag(false);

                // The remark is trimmed first, so a remark of only spaces, such as "   ", has
                // length 0, shows the toast and keeps the dialog open.
                if (et_campaign_remark.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "remark field is required", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("secondImageCheck", image_file);
                    db_Submit_merchant_question_list = new DatabaseHandlerMerchantQuestion(mContext.getApplicationContext());

                    // campaign id, remark and image are stored in the gps columns of the question table
                    submit_storage_merchant_question = db_Submit_merchant_question_list.addLocation(new QuestionModel(product_partnerId, date, time, product_jumpcall, null, "dyanmic"
                            , "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
                            , "", "", "", "", "", "", "", "", "", "", "", "", null, itemId, et_campaign_remark.getText().toString(), image_file, null, null, null, null));
                    // The upload starts after the insert, so the new row is among the rows read
                    // back, together with any rows that earlier attempts left in the table.
                    submitOfflineMerchantQuestionPlanner();
                    // The popup closes at once without waiting for the server; the success and
                    // error callbacks call dismiss again on the same field.
                    dialogLoc.dismiss();
                }
            }
        });
        dialogLoc.show();
    }


    /**
     * Builds one request carrying the session's access token and user id, plus one log item for
     * every row in the local question table.
     */
    private void submitOfflineMerchantQuestionPlanner() {
        saveMerchantPlannerRequest = new SaveMerchantRequest();
        saveMerchantPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveMerchantPlannerRequest.setUser_id(sessionManager.getUserId());


        saveAttandencetemList = new ArrayList<>();
        // The rows are read once into this list, while the loop bound comes from a second read of
        // the table.
        List<QuestionModel> question_log_list = db_Submit_merchant_question_list.getAllLocations();
        new ArrayList<>();
        for (int i = 0; i < db_Submit_merchant_question_list.getAllLocations().size(); i++) {
            saveAttandencetemsMe = new SaveMerchantRequest.SaveAttandencetemsMe();
            saveAttandencetemsMe.setOutlet_id(question_log_list.get(i).getOutlet_id());
            saveAttandencetemsMe.setUpload_date(question_log_list.get(i).getDate_time());
            saveAttandencetemsMe.setJump_call(question_log_list.get(i).getJump_call());
            saveAttandencetemsMe.setType(question_log_list.get(i).getType());
            // The gps columns hold the values the popup stored there: latitude carries the
            // campaign id, longitude the remark and gps date-time the encoded image.
            saveAttandencetemsMe.setCampaign_id(question_log_list.get(i).getGps_latitude());
            saveAttandencetemsMe.setRemarks(question_log_list.get(i).getGps_longitude());
            saveAttandencetemsMe.setImage(question_log_list.get(i).getGps_date_time());
            saveAttandencetemsMe.setP_q1(question_log_list.get(i).getOutlet_id());
            saveAttandencetemsMe.setP_q1(question_log_list.get(i).getP_q1());
            saveAttandencetemsMe.setP_q2(question_log_list.get(i).getP_q2());
            saveAttandencetemsMe.setP_q3(question_log_list.get(i).getP_q3());
            saveAttandencetemsMe.setP_q4(question_log_list.get(i).getP_q4());
            saveAttandencetemsMe.setP_q5(question_log_list.get(i).getP_q5());
            saveAttandencetemsMe.setP_q6(question_log_list.get(i).getP_q6());
            saveAttandencetemsMe.setP_q7(question_log_list.get(i).getP_q7());
            saveAttandencetemsMe.setP_q8(question_log_list.get(i).getP_q8());
            saveAttandencetemsMe.setP_q9(question_log_list.get(i).getP_q9());
            saveAttandencetemsMe.setP_q10(question_log_list.get(i).getP_q10());
            saveAttandencetemsMe.setP_q11(question_log_list.get(i).getP_q11());
            saveAttandencetemsMe.setP_q12(question_log_list.get(i).getP_q12());

            // All twenty-one S answers are copied one by one; for campaign rows inserted by this
            // adapter they are the empty strings passed at insert time.
            saveAttandencetemsMe.setS_q1(question_log_list.get(i).getS_q1());
            saveAttandencetemsMe.setS_q2(question_log_list.get(i).getS_q2());
            saveAttandencetemsMe.setS_q3(question_log_list.get(i).getS_q3());
            saveAttandencetemsMe.setS_q4(question_log_list.get(i).getS_q4());
            saveAttandencetemsMe.setS_q5(question_log_list.get(i).getS_q5());
            saveAttandencetemsMe.setS_q6(question_log_list.get(i).getS_q6());
            saveAttandencetemsMe.setS_q7(question_log_list.get(i).getS_q7());
            saveAttandencetemsMe.setS_q8(question_log_list.get(i).getS_q8());
            saveAttandencetemsMe.setS_q9(question_log_list.get(i).getS_q9());
            saveAttandencetemsMe.setS_q10(question_log_list.get(i).getS_q10());
            saveAttandencetemsMe.setS_q11(question_log_list.get(i).getS_q11());
            saveAttandencetemsMe.setS_q12(question_log_list.get(i).getS_q12());
            saveAttandencetemsMe.setS_q13(question_log_list.get(i).getS_q13());
            saveAttandencetemsMe.setS_q14(question_log_list.get(i).getS_q14());
            saveAttandencetemsMe.setS_q15(question_log_list.get(i).getS_q15());
            saveAttandencetemsMe.setS_q16(question_log_list.get(i).getS_q16());
            saveAttandencetemsMe.setS_q17(question_log_list.get(i).getS_q17());
            saveAttandencetemsMe.setS_q18(question_log_list.get(i).getS_q18());
            saveAttandencetemsMe.setS_q19(question_log_list.get(i).getS_q19());
            saveAttandencetemsMe.setS_q20(question_log_list.get(i).getS_q20());
            saveAttandencetemsMe.setS_q21(question_log_list.get(i).getS_q21());

            saveAttandencetemList.add(saveAttandencetemsMe);
        }
        // The list is attached only after the loop ends, so the request holds every row read, or
        // an empty list when the table has no rows.
        saveMerchantPlannerRequest.setQuestion_logs(saveAttandencetemList);
        // The network call happens only after the request is fully built, since it serializes
        // saveMerchantPlannerRequest as it stands at that moment.
        meetingOfflineServerResponseFromServer();

    }


    /**
     * Posts the serialized request and handles the reply; this is the only place where the stored
     * rows are cleaned up and the offline flag set back to true.
     */
    private void meetingOfflineServerResponseFromServer() {

        VolleyTaskListener vListener = new VolleyTaskListener() {


            @Override
            public void postExecute(JSONObject result) {


                try {
                    // Any failure while parsing the reply or reading its header is caught and
                    // printed, which leaves the table and the offline flag as they were.
                    saveMerchantPlannerResponse = SaveMerchantPlannerResponse.create(result.toString());
                    if (saveMerchantPlannerResponse.getHeader().isStatus()) {
                        // Only a true status runs the table cleanup and sets the offline flag to
                        // true; a false status just shows a toast and changes nothing stored.
                        db_Submit_merchant_question_list.deleteDayInDataTable();
                        sessionManager.setMerchantOfflineStatusFlag(true);
                        Toast.makeText(mContext, "Campaign inserted", Toast.LENGTH_LONG).show();
                        dialogLoc.dismiss();
                    } else {
                        Toast.makeText(mContext, "Invalid user token.", Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError volleyError) {
                // On any Volley error the popup is dismissed and none of the typed branches does
                // anything more, so the stored rows and the false offline flag stay as they were.
                dialogLoc.dismiss();
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ServerError) {

                } else if (volleyError instanceof AuthFailureError) {
                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {

                }
            }
        };
        // Passes the listener, a progress message, the endpoint and the serialized request body,
        // with null for the other four arguments; execute starts the call, and the result arrives
        // in postExecute or onError.
        CustomVolley request = new CustomVolley(vListener, "Please wait...", "https://api.example/mobile_api/api/v1/save-campaign-logs", saveMerchantPlannerRequest.serialize(), null, null, null, null, mContext);
        request.execute();

    }


}
