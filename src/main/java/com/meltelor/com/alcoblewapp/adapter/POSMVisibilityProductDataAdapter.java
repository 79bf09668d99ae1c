/*
 * Lists route rows in a RecyclerView and, when a row is tapped, opens a popup with four YES/NO
 * questions, which the toast texts name as shelf strip, poster, main board and dangler, each
 * paired with a photo slot. onBindViewHolder wires the tap to quantitySchemePopup. That method
 * clears the four answers and shows or hides each slot's photo frame and reference thumbnail as
 * answers change. Tapping a slot writes its number into shared preferences and starts
 * PosmVisibilityPictureActivity, whose static encoded strings carry the photos back. The ADD
 * button checks those strings against the YES answers, then updates the database record for the
 * row's id or inserts a new one.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.PosmVisibilityPictureActivity;
import com.meltelor.com.alcoblewapp.fragment.MerchandShelfVisibility;
import com.meltelor.com.alcoblewapp.helper.StorePOSMMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.OrderPosmMarchantListModel;
import com.meltelor.com.alcoblewapp.model.SelfVisibilityListModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Answer and dialog state lives in fields, so each adapter instance holds one popup's answers at a
 * time, and every call to quantitySchemePopup overwrites them.
 */
public class POSMVisibilityProductDataAdapter extends RecyclerView.Adapter<POSMVisibilityProductDataAdapter.ViewHolder> {
    /**
     * Used to start the picture activity, read shared preferences and show toasts; binding and
     * popups throw unless it implements TitleChangeListner.
     */
    private Context mContext;
    /**
     * Kept by reference: getItemCount and every row click read the caller's list as it is at that
     * moment.
     */
    private List<SelfVisibilityListModel> orderListModelArrayList;
    /**
     * The popup most recently opened by quantitySchemePopup; the cross, cancel and a successful
     * ADD all dismiss this field, so it is reassigned on every call.
     */
    private CustomDialog dialog;
    private TextView txt_outlet_name, txt_outlet_date;

    private ImageView iv_cross;

    private long local_storage_outlet_filter;

    private int i = 1;
    private Button btnCancel, btn_add, btn_cancel;
    private RadioGroup shelfRadioGroup,radioGroupPartner,radioGroupMainHard,radioGroupDangler;
    private double total_price=0;
    private SessionManager sessionManager;
    private MerchandShelfVisibility fragment;
    /**
     * Created here and again each time a popup opens; the popup's lookup and save go through the
     * newer instance.
     */
    private StorePOSMMerchandisingListDatabaseHandler storeListDatabaseHandler;
    private TitleChangeListner titleChangeListner;
    private LinearLayoutManager mLayoutManager;
    /**
     * Answers in slot order: shelf strip, poster, main board, dangler. "" means unanswered;
     * otherwise each holds the checked radio button's text, compared case-insensitively with "YES"
     * and "NO".
     */
    private String p_q1 = "",p_q2 = "",p_q3 = "",p_q4 = "";
    public RelativeLayout layout_white_blue_picture;
   /**
    * Public static, so these hold the image views of the most recently opened popup and are shared
    * by every adapter instance.
    */
   public static CircleImageView profilePic,image_second_,image_third_,image_fourth_;
   /**
    * Each is set true when its photo slot is tapped; nothing in this class resets them.
    */
   public static  boolean  image_first=false,image_second=false,image_third=false,image_fourth=false;
    public static RecyclerView outlet_recyclerview;
    /**
     * Image strings written into the saved record; each becomes "" when its slot has no photo.
     */
    String encodedFirst,encodedSecond,encodedThird,encodedFourth;
    /**
     * Copies of the picture activity's static encoded images, taken when ADD is pressed; null or
     * "" means that slot has no photo.
     */
    public static String firstImageCheck="",secondImageCheck="",thirdImageCheck="",fourthImageCheck="";
    public static  Dialog dialogLoc;
    private SimpleDateFormat sdl ;
    private String activity_frag;
    RadioButton selfBtnId,selfBtnId2;

    /**
     * Builds a fresh SessionManager and database handler from the context; the list is stored as
     * passed in.
     */
    public POSMVisibilityProductDataAdapter(Context mContext, List<SelfVisibilityListModel> orderListModelArrayList, MerchandShelfVisibility fragment) {
        this.mContext = mContext;
        this.activity_frag=activity_frag;
        this.orderListModelArrayList = orderListModelArrayList;
        this.sessionManager = new SessionManager(mContext);
        this.fragment=fragment;
        this.storeListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.self_visibility_item_layout, parent, false);
        ViewHolder orderListViewHolder = new ViewHolder(itemView);
        return orderListViewHolder;
    }

    /**
     * Caches one row's views; onBindViewHolder writes only the product name, visibility of
     * main_layout and the click on linier_layout_4.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_product_name,txt_price,txt_scheme;
        public RelativeLayout txt_edit_item,main_layout,linier_layout_4;


        public ViewHolder(View v) {
            super(v);

            txt_price = v.findViewById(R.id.txt_price);
            txt_product_name = v.findViewById(R.id.txt_product_name);
            txt_scheme = v.findViewById(R.id.txt_scheme);
            txt_edit_item = v.findViewById(R.id.layout_edit);
            main_layout = v.findViewById(R.id.main_layout);
            linier_layout_4 = v.findViewById(R.id.linier_layout_4);

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        if (orderListModelArrayList.size()>0){
            holder.main_layout.setVisibility(View.VISIBLE);
            String fp_outlet_date = "";
            fp_outlet_date = String.valueOf(orderListModelArrayList.get(position).getUpload_date());

            if (fp_outlet_date == null) {
                fp_outlet_date = String.valueOf(orderListModelArrayList.get(position).getUpload_date());
            }


            // Only a non-null, non-empty route name is written; otherwise the TextView keeps the
            // text it already had.
            if (orderListModelArrayList.get(position).getRoute_name() != null && !"".equals(orderListModelArrayList.get(position).getRoute_name())) {
                holder.txt_product_name.setText(String.valueOf(orderListModelArrayList.get(position).getRoute_name()));
            }

        }

        // The click reads the row's id and route name when tapped, using the position captured at
        // bind time, and passes them to quantitySchemePopup.
        holder.linier_layout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantitySchemePopup(orderListModelArrayList.get(position).getId(),orderListModelArrayList.get(position).getRoute_name(),mContext, position);
            }

        });



        // Binding throws RuntimeException when the context does not implement TitleChangeListner;
        // otherwise the cast is kept in the field.
        if (mContext instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) mContext;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }

    }

    @Override
    public int getItemCount() {
        // Equals the list size; with an empty list no rows exist and onBindViewHolder is never
        // called.
        return orderListModelArrayList.size();
    }


    /**
     * Builds and shows the question popup for one row: id selects the database record,
     * product_name is the title, pos is the row position. Answers collect in the p_q fields
     * through the radio listeners, and ADD saves them with the photos.
     */
    public void quantitySchemePopup(final String id, String product_name, final Context context, final int pos) {
        dialog = new CustomDialog(context, R.layout.add_posm_visibility_scheme_popup_layout);
        // Clearing the answers first keeps a previous popup's choices out of this one's visibility
        // rules and save; "" marks each question as unanswered.
        p_q1 = "";p_q2 = "";p_q3 = "";p_q4 = "";
        TextView txt_product_name = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView quantity = (TextView) dialog.findViewById(R.id.quantity);
        TextView atrribute_name = (TextView) dialog.findViewById(R.id.atrribute_name);
        txt_product_name.setText(product_name);
        final EditText txt_quantity = (EditText) dialog.findViewById(R.id.txt_quantity);
        ImageView img_minus = (ImageView) dialog.findViewById(R.id.txt_minus);
         iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
         btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
         btn_add = (Button) dialog.findViewById(R.id.btn_add);
        shelfRadioGroup = dialog.findViewById(R.id.shelfRadioGroup);
        radioGroupPartner = dialog.findViewById(R.id.radioGroupPartner);
        radioGroupMainHard = dialog.findViewById(R.id.radioGroupMainHard);
        radioGroupDangler = dialog.findViewById(R.id.radioGroupDangler);
        selfBtnId = dialog.findViewById(R.id.selfBtnId);
        selfBtnId2 = dialog.findViewById(R.id.selfBtnId2);
        // The label is ADD whether or not a record already exists for this id.
        btn_add.setText("ADD");
        layout_white_blue_picture = dialog.findViewById(R.id.layout_white_blue_picture);

        ImageView img_plus = (ImageView) dialog.findViewById(R.id.txt_plus);
         profilePic = (CircleImageView) dialog.findViewById(R.id.imageWhiteBlue);
         image_second_ = (CircleImageView) dialog.findViewById(R.id.image_second);
         image_third_ = (CircleImageView) dialog.findViewById(R.id.image_third);
         image_fourth_ = (CircleImageView) dialog.findViewById(R.id.image_fourth);

        TextView title_image_reference = dialog.findViewById(R.id.title_image_reference);
        TextView title_images = dialog.findViewById(R.id.title_images);


        // Same view id as the field assignment above; this local shadows the field for the rest of
        // the method, so the radio listeners and the ADD handler act on the local.
        RelativeLayout layout_white_blue_picture = dialog.findViewById(R.id.layout_white_blue_picture);
        FrameLayout frame_white_blue_layout = dialog.findViewById(R.id.frame_white_blue_layout);
        FrameLayout frame_second_layout = dialog.findViewById(R.id.frame_second_layout);
        FrameLayout frame_third_layout = dialog.findViewById(R.id.frame_third_layout);
        FrameLayout frame_fourth_layout = dialog.findViewById(R.id.frame_fourth_layout);

        RelativeLayout layout_white_blue_picture1 = dialog.findViewById(R.id.layout_white_blue_picture1);
        FrameLayout frame_white_blue_layout1 = dialog.findViewById(R.id.frame_white_blue_layout1);
        FrameLayout frame_second_layout1 = dialog.findViewById(R.id.frame_second_layout1);
        FrameLayout frame_third_layout1 = dialog.findViewById(R.id.frame_third_layout1);
        FrameLayout frame_fourth_layout1 = dialog.findViewById(R.id.frame_fourth_layout1);

        ImageView imageWhiteBlue1 = dialog.findViewById(R.id.imageWhiteBlue1);
        ImageView image_second1 = dialog.findViewById(R.id.image_second1);
        ImageView image_third1 = dialog.findViewById(R.id.image_third1);
        ImageView image_fourth1 = dialog.findViewById(R.id.image_fourth1);

        // Loads the four reference drawables into the thumbnail row, one per question, in the same
        // slot order as the answers.
        Picasso.with(mContext).load(R.drawable.main_board).into(imageWhiteBlue1);
        Picasso.with(mContext).load(R.drawable.poster_img).into(image_second1);
        Picasso.with(mContext).load(R.drawable.main_board_img).into(image_third1);
        Picasso.with(mContext).load(R.drawable.dangle_img).into(image_fourth1);

        RelativeLayout relative_sample = (RelativeLayout) dialog.findViewById(R.id.relative_sample);
        RelativeLayout relative_sample1 = (RelativeLayout) dialog.findViewById(R.id.relative_sample1);
        RelativeLayout relative_sample2 = (RelativeLayout) dialog.findViewById(R.id.relative_sample2);
        RelativeLayout relative_sample3 = (RelativeLayout) dialog.findViewById(R.id.relative_sample3);

        // Each thumbnail opens imagePopup with a key string; the keys must match the strings
        // imagePopup compares, or the enlarged view gets no title or image.
        imageWhiteBlue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image_key = "shelf_img";
                imagePopup(image_key,context);

            }
        });
        image_second1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image_key = "paster_img";
                imagePopup(image_key,context);
            }
        });
        image_third1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image_key = "main_board_img";
                imagePopup(image_key,context);
            }
        });
        image_fourth1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image_key = "dangle_img";
                imagePopup(image_key,context);
            }
        });

        // The picture activity reads "image" to know which of the four slots it fills
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot "1" is the shelf strip; commit writes the value before startActivity runs.
                mContext.getSharedPreferences("image_type", Context.MODE_PRIVATE)
                        .edit()
                        .putString("image", "1")
                        .commit();
                Intent intent = new Intent(mContext, PosmVisibilityPictureActivity.class);
                mContext.startActivity(intent);
                // Set after startActivity returns; the activity itself starts later, when this
                // handler has finished.
                image_first = true;

            }
        });
        image_second_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot "2" is the poster photo.
                mContext.getSharedPreferences("image_type", Context.MODE_PRIVATE)
                        .edit()
                        .putString("image", "2")
                        .commit();
                Intent intent = new Intent(mContext, PosmVisibilityPictureActivity.class);
                mContext.startActivity(intent);
                image_second = true;

            }
        });
        image_fourth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot "4" is the dangler photo.
                mContext.getSharedPreferences("image_type", Context.MODE_PRIVATE)
                        .edit()
                        .putString("image", "4")
                        .commit();
                Intent intent = new Intent(mContext, PosmVisibilityPictureActivity.class);
                mContext.startActivity(intent);
                image_fourth = true;

            }
        });
        image_third_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot "3" is the main board photo.
                mContext.getSharedPreferences("image_type", Context.MODE_PRIVATE)
                        .edit()
                        .putString("image", "3")
                        .commit();
                Intent intent = new Intent(mContext, PosmVisibilityPictureActivity.class);
                mContext.startActivity(intent);
                image_third = true;

            }
        });


        // The dialog shows before the radio listeners are attached.
        dialog.show();
        // Shelf strip question: YES shows the shared photo areas, this slot's photo frame, its
        // reference tile and both titles. Any other text hides only this slot's frame and tile,
        // then recomputes the titles from all four answers.
        shelfRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // A cleared group reports checkedId -1 and findViewById gives null, so the guard
                // keeps the previous answer.
                if (checkedRadioButton!=null && checkedId > -1) {
                    p_q1 = (String) checkedRadioButton.getText();
                    if(p_q1.equalsIgnoreCase("YES")){
                        // These listeners only ever show the two shared photo containers;
                        // answering NO hides the slot frames inside them but leaves the containers
                        // visible.
                        layout_white_blue_picture.setVisibility(View.VISIBLE);
                        frame_white_blue_layout.setVisibility(View.VISIBLE);
                        layout_white_blue_picture1.setVisibility(View.VISIBLE);
                        frame_white_blue_layout1.setVisibility(View.VISIBLE);
                        relative_sample.setVisibility(View.VISIBLE);
                        title_image_reference.setVisibility(View.VISIBLE);
                        title_images.setVisibility(View.VISIBLE);
                    }else {
                        frame_white_blue_layout.setVisibility(View.GONE);
                        frame_white_blue_layout1.setVisibility(View.GONE);
                        relative_sample.setVisibility(View.GONE);
                        // Titles hide when all four answers are NO and show when any answer is
                        // YES. Example: p_q1 "NO", p_q2 "", p_q3 "YES", p_q4 "" fails the all-NO
                        // test and p_q3 shows them; with p_q3 "" as well, the final else hides
                        // them.
                        if(p_q1.equalsIgnoreCase("NO")&& p_q2.equalsIgnoreCase("NO")&&p_q3.equalsIgnoreCase("NO")&&p_q4.equalsIgnoreCase("NO")){
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }else if(p_q1.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q2.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q3.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q4.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else {
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
        // Poster question, same visibility rules as the shelf listener, except the hide branch
        // runs only on text equal to "NO" ignoring case; any other label changes p_q2 but leaves
        // the views as they were.
        radioGroupPartner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkedRadioButton!=null && checkedId > -1) {
                    p_q2 = (String) checkedRadioButton.getText();
                    if(p_q2.equalsIgnoreCase("YES")){
                        layout_white_blue_picture.setVisibility(View.VISIBLE);
                        frame_second_layout.setVisibility(View.VISIBLE);
                        layout_white_blue_picture1.setVisibility(View.VISIBLE);
                        frame_second_layout1.setVisibility(View.VISIBLE);
                        relative_sample1.setVisibility(View.VISIBLE);
                        title_image_reference.setVisibility(View.VISIBLE);
                        title_images.setVisibility(View.VISIBLE);
                    }else if(p_q2.equalsIgnoreCase("NO")){
                        frame_second_layout.setVisibility(View.GONE);
                        frame_second_layout1.setVisibility(View.GONE);
                        relative_sample1.setVisibility(View.GONE);
                        // Same title rule as the shelf listener: all four NO hides, any YES shows,
                        // otherwise hidden.
                        if(p_q1.equalsIgnoreCase("NO")&& p_q2.equalsIgnoreCase("NO")&&p_q3.equalsIgnoreCase("NO")&&p_q4.equalsIgnoreCase("NO")){
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }else if(p_q1.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q2.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q3.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q4.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else {
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Main board question; like the poster listener, the hide branch requires "NO" text.
        radioGroupMainHard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkedRadioButton!=null && checkedId > -1) {
                    p_q3 = (String) checkedRadioButton.getText();
                    if(p_q3.equalsIgnoreCase("YES")){
                        layout_white_blue_picture.setVisibility(View.VISIBLE);
                        frame_third_layout.setVisibility(View.VISIBLE);
                        layout_white_blue_picture1.setVisibility(View.VISIBLE);
                        frame_third_layout1.setVisibility(View.VISIBLE);
                        relative_sample2.setVisibility(View.VISIBLE);
                        title_image_reference.setVisibility(View.VISIBLE);
                        title_images.setVisibility(View.VISIBLE);
                    }else if(p_q3.equalsIgnoreCase("NO")){
                        frame_third_layout.setVisibility(View.GONE);
                        frame_third_layout1.setVisibility(View.GONE);
                        relative_sample2.setVisibility(View.GONE);
                        // Same title rule: hidden when all four are NO or none is YES, visible
                        // when any is YES.
                        if(p_q1.equalsIgnoreCase("NO")&& p_q2.equalsIgnoreCase("NO")&&p_q3.equalsIgnoreCase("NO")&&p_q4.equalsIgnoreCase("NO")){
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }else if(p_q1.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q2.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q3.equalsIgnoreCase("YES")) {
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q4.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else {
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
        // Dangler question; like the shelf listener, any non-YES text takes the hide branch.
        radioGroupDangler.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkedRadioButton!=null && checkedId > -1) {
                    p_q4 = (String) checkedRadioButton.getText();
                    if(p_q4.equalsIgnoreCase("YES")){
                        layout_white_blue_picture.setVisibility(View.VISIBLE);
                        frame_fourth_layout.setVisibility(View.VISIBLE);
                        layout_white_blue_picture1.setVisibility(View.VISIBLE);
                        frame_fourth_layout1.setVisibility(View.VISIBLE);
                        relative_sample3.setVisibility(View.VISIBLE);
                        title_image_reference.setVisibility(View.VISIBLE);
                        title_images.setVisibility(View.VISIBLE);

                    }else {

                        frame_fourth_layout.setVisibility(View.GONE);
                        frame_fourth_layout1.setVisibility(View.GONE);
                        relative_sample3.setVisibility(View.GONE);

                        // Same title rule as the other three listeners.
                        if(p_q1.equalsIgnoreCase("NO")&& p_q2.equalsIgnoreCase("NO")&&p_q3.equalsIgnoreCase("NO")&&p_q4.equalsIgnoreCase("NO")){
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }else if(p_q1.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q2.equalsIgnoreCase("YES")){
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q3.equalsIgnoreCase("YES")) {
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else if(p_q4.equalsIgnoreCase("YES"))  {
                            title_image_reference.setVisibility(View.VISIBLE);
                            title_images.setVisibility(View.VISIBLE);
                        }else {
                            title_image_reference.setVisibility(View.GONE);
                            title_images.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // The record for this id is read once, when the popup opens; ADD uses this copy to choose
        // update or insert, so a record stored by another path while the popup is open is not
        // seen.
        storeListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
        final OrderPosmMarchantListModel orderListModelTemp = storeListDatabaseHandler.getOrder(String.valueOf(id));
        storeListDatabaseHandler.getAllOrderList();

        // Throws RuntimeException when the context does not implement TitleChangeListner; at this
        // point the dialog has already been shown.
        if (mContext instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) mContext;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }


        // The cross and cancel close without saving; the next popup clears the answers, while the
        // picture activity's static images stay as they were.
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Validates that every YES answer has a photo, then normalises the answers and images and
        // saves one record; on a validation failure only a toast shows and the dialog stays open.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the photos at press time, so photos taken in the picture activity after
                // the popup opened are included.
                firstImageCheck  = PosmVisibilityPictureActivity.encodedFirst;
                secondImageCheck = PosmVisibilityPictureActivity.encodedSecnd;
                thirdImageCheck  = PosmVisibilityPictureActivity.encodedThird;
                fourthImageCheck = PosmVisibilityPictureActivity.encodedFourth;

                // Null checks run for all four slots before any empty check, so the toast names
                // the first YES slot with a null photo. Example: p_q1 YES with "" and p_q2 YES
                // with null: "" is not null, so the Poster message shows first.
                if(p_q1.equalsIgnoreCase("YES")&& firstImageCheck == null){
                    Toast.makeText(mContext, "Please upload Shelf Strip image", Toast.LENGTH_SHORT).show();
                }else if(p_q2.equalsIgnoreCase("YES")&& secondImageCheck == null){
                    Toast.makeText(mContext, "Please upload Poster image", Toast.LENGTH_SHORT).show();
                } else if(p_q3.equalsIgnoreCase("YES")&& thirdImageCheck == null){
                    Toast.makeText(mContext, "Please upload Main Board image", Toast.LENGTH_SHORT).show();
                }else if(p_q4.equalsIgnoreCase("YES")&& fourthImageCheck == null){
                    Toast.makeText(mContext, "Please upload Dangler image", Toast.LENGTH_SHORT).show();
                }else if(p_q1.equalsIgnoreCase("YES")&& firstImageCheck.equalsIgnoreCase("")){
                    Toast.makeText(mContext, "Please upload Shelf Strip image", Toast.LENGTH_SHORT).show();
                }else if(p_q2.equalsIgnoreCase("YES")&& secondImageCheck.equalsIgnoreCase("")){
                    Toast.makeText(mContext, "Please upload Poster image", Toast.LENGTH_SHORT).show();
                } else if(p_q3.equalsIgnoreCase("YES")&& thirdImageCheck.equalsIgnoreCase("")){
                    Toast.makeText(mContext, "Please upload Main Board image", Toast.LENGTH_SHORT).show();
                }else if(p_q4.equalsIgnoreCase("YES")&& fourthImageCheck.equalsIgnoreCase("")){
                    Toast.makeText(mContext, "Please upload Dangler image", Toast.LENGTH_SHORT).show();
                }else {

                    // Copies the photos again; each slot without one is stored as "" with its
                    // answer forced to "NO". A slot that has a photo keeps it whatever its answer,
                    // and since validation passed, every YES slot has one.
                    firstImageCheck  = PosmVisibilityPictureActivity.encodedFirst;
                    secondImageCheck = PosmVisibilityPictureActivity.encodedSecnd;
                    thirdImageCheck  = PosmVisibilityPictureActivity.encodedThird;
                    fourthImageCheck = PosmVisibilityPictureActivity.encodedFourth;
                    if (firstImageCheck == null || firstImageCheck.isEmpty()) {
                        encodedFirst = "";
                        p_q1 = "NO";
                    } else {
                        encodedFirst = PosmVisibilityPictureActivity.encodedFirst;
                    }
                    if (secondImageCheck == null || secondImageCheck.isEmpty()) {
                        encodedSecond = "";
                        p_q2 = "NO";
                    } else {
                        encodedSecond = PosmVisibilityPictureActivity.encodedSecnd;
                    }
                    if (thirdImageCheck == null || thirdImageCheck.isEmpty()) {
                        encodedThird = "";
                        p_q3 = "NO";
                    } else {
                        encodedThird = PosmVisibilityPictureActivity.encodedThird;
                    }
                    if (fourthImageCheck == null || fourthImageCheck.isEmpty()) {
                        encodedFourth = "";
                        p_q4 = "NO";
                    } else {
                        encodedFourth = PosmVisibilityPictureActivity.encodedFourth;
                    }


                    // Only a slot with a photo but no answer can still be "" here; it is stored as
                    // "NO". Example: a poster photo taken with the poster question unanswered
                    // keeps encodedSecond and saves p_q2 as "NO".
                    if (p_q1.equalsIgnoreCase("")){
                        p_q1 = "NO";
                    }
                    if (p_q2.equalsIgnoreCase("")){
                        p_q2 = "NO";
                    }
                    if (p_q3.equalsIgnoreCase("")){
                        p_q3 = "NO";
                    }
                    if (p_q4.equalsIgnoreCase("")){
                            p_q4 = "NO";
                    }

                    // Answers go into product_scheme_id, total_price, cost and product_sku, and
                    // images into attribute_name, category_discount, product_scheme and
                    // product_quantity, in slot order; code that reads the table must use the same
                    // mapping.
                    if (orderListModelTemp != null) {
                        layout_white_blue_picture.setVisibility(View.GONE);
                        orderListModelTemp.setProduct_scheme_id(p_q1);
                        orderListModelTemp.setTotal_price(p_q2);
                        orderListModelTemp.setCost(p_q3);
                        orderListModelTemp.setProduct_sku(p_q4);
                        orderListModelTemp.setAttribute_name(encodedFirst);
                        orderListModelTemp.setCategory_discount(encodedSecond);
                        orderListModelTemp.setProduct_scheme(encodedThird);
                        orderListModelTemp.setProduct_quantity(encodedFourth);

                        // Overwrites the existing record through the handler with the new answers
                        // and images.
                        storeListDatabaseHandler.updateOrderList(orderListModelTemp);
                        Toast.makeText(mContext,"Update item added successfully",Toast.LENGTH_SHORT).show();

                    } else {
                        // Insert path: variation_id is Integer.parseInt(id), which throws
                        // NumberFormatException for a non-numeric id before anything is stored;
                        // product_id keeps the id as text.
                        layout_white_blue_picture.setVisibility(View.VISIBLE);
                        OrderPosmMarchantListModel orderPOSMListModel = new OrderPosmMarchantListModel();
                         orderPOSMListModel.setProduct_name(product_name);
                         orderPOSMListModel.setVariation_id(Integer.parseInt(id));
                        orderPOSMListModel.setProduct_scheme_id(p_q1);
                        orderPOSMListModel.setTotal_price(p_q2);
                        orderPOSMListModel.setCost(p_q3);
                        orderPOSMListModel.setProduct_sku(p_q4);
                        orderPOSMListModel.setProduct_id(String.valueOf(id));
                        orderPOSMListModel.setAttribute_name(encodedFirst);
                        orderPOSMListModel.setCategory_discount(encodedSecond);
                        orderPOSMListModel.setProduct_scheme(encodedThird);
                        orderPOSMListModel.setProduct_quantity(encodedFourth);
                        storeListDatabaseHandler.addStoreList(orderPOSMListModel);
                        Toast.makeText(mContext,"New item added successfully",Toast.LENGTH_SHORT).show();
                    }
                    // Closes only after a save; a validation failure never gets here, so the user
                    // can take the missing photo and press ADD again.
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Opens a separate dialog with an enlarged reference image chosen by image_key; its local
     * dialog shadows the field, so closing it leaves the question popup open.
     */
    public void imagePopup(String image_key,Context context){
        CustomDialog  dialog = new CustomDialog(context, R.layout.view_image_popup_layout);
        ImageView img_cancel = (ImageView) dialog.findViewById(R.id.img_cancel);
        ImageView image_view = (ImageView) dialog.findViewById(R.id.image_view);
        TextView  text_title = (TextView) dialog.findViewById(R.id.text_title);

        // Keys are compared ignoring case; an unknown key leaves the title and image as the layout
        // defines them, and the dialog is still shown.
        if(image_key.equalsIgnoreCase("shelf_img")){
            text_title.setText("Reference Image: Shelf Strip");
            Picasso.with(mContext).load(R.drawable.main_board).into(image_view);
        }else if(image_key.equalsIgnoreCase("paster_img")){
            text_title.setText("Reference Image: Poster");
            Picasso.with(mContext).load(R.drawable.poster_img).into(image_view);
        }else if(image_key.equalsIgnoreCase("main_board_img")){
            text_title.setText("Reference Image: Main Board");
            Picasso.with(mContext).load(R.drawable.main_board_img).into(image_view);
        }else if(image_key.equalsIgnoreCase("dangle_img")){
            text_title.setText("Reference Image: Dangler");
            Picasso.with(mContext).load(R.drawable.dangle_img).into(image_view);
        }

        dialog.show();

        // Closes only this reference dialog.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
