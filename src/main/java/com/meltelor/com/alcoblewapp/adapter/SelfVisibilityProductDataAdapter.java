/*
 * Shows a list of shelf-visibility items and, when a row is tapped, opens a dialog where five
 * per-size counts for that item are entered, with a reference image and an optional captured
 * picture. Opening the dialog clears the competitor table and refills it with every POSM record
 * whose route id matches the item id. Those rows are then listed in a nested RecyclerView through
 * SelfVisibilityComptitorDataAdapter. Counts are kept in the store merchandising table keyed by
 * item id: an existing record prefills the fields and is updated on ADD, otherwise ADD inserts a
 * new record. The captured picture is read from SelfVisibilityPictureActivity's static
 * encodedSecnd when ADD is pressed, and the dialog, its buttons and the database handlers live in
 * fields that each new popup overwrites.
 */
package com.meltelor.com.alcoblewapp.adapter;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.SelfVisibilityPictureActivity;
import com.meltelor.com.alcoblewapp.fragment.MerchandShelfVisibility;
import com.meltelor.com.alcoblewapp.helper.ComptitorSelfDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.POSMListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreSelfMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.FilterComptitorModel;
import com.meltelor.com.alcoblewapp.model.OrderMarchantListModel;
import com.meltelor.com.alcoblewapp.model.PosmVisibilityListModel;
import com.meltelor.com.alcoblewapp.model.SelfVisibilityListModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelfVisibilityProductDataAdapter extends RecyclerView.Adapter<SelfVisibilityProductDataAdapter.ViewHolder> {

    private List<SelfVisibilityListModel> orderListModelArrayList;
    private List<PosmVisibilityListModel> selfPosmOfflineArrayList;
    private ComptitorSelfDatabaseHandler db_comp_list;
    private Context mContext;
    private SimpleDateFormat sdl;
    private LinearLayoutManager mLayoutManager;
    public static RecyclerView outlet_recyclerview;

    private Button btn_add, btn_cancel;
    private TextView txt_outlet_name ;
    private TextView txt_outlet_date ;
    /**
     * local_comptitor_filter receives the value returned by the last addOutlet call made while
     * filling the competitor table.
     */
    private long local_comptitor_filter, local_storage_outlet_filter;
    private int i = 1;
    private double total_price = 0.0;
    private String activity_frag;
    private POSMListDatabaseHandler db_posm_list;
    private CustomDialog dialog ;
    private StoreSelfMerchandisingListDatabaseHandler storeListDatabaseHandler;
    private TitleChangeListner titleChangeListner;
    private SessionManager sessionManager;
    private Button btnCancel;
    /**
     * Set to true when the picture activity is launched from a popup.
     */
    public static boolean image_second;
    String encodedSecnd;

    public String secondImageCheck;
    /**
     * Static and reassigned by every popup, so it always refers to the picture view of the most
     * recently built dialog.
     */
    public static CircleImageView profilePic;
    public  static CircleImageView imageWhiteBlue_ref;
    private MerchandShelfVisibility fragment;
    public static Dialog dialogLoc;

    /**
     * The fragment is only passed on to the nested competitor adapter; the store handler built
     * here is replaced by a new one each time a popup opens.
     */
    public SelfVisibilityProductDataAdapter(Context mContext, List<SelfVisibilityListModel> orderListModelArrayList, MerchandShelfVisibility fragment) {
        this.mContext = mContext;
        this.activity_frag = activity_frag;
        this.orderListModelArrayList = orderListModelArrayList;
        this.sessionManager = new SessionManager(mContext);
        this.fragment = fragment;
        storeListDatabaseHandler = new StoreSelfMerchandisingListDatabaseHandler(mContext);
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.self_visibility_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

         // The row is made visible and given the item's route name, but only when that name is
         // non-null and non-empty; otherwise the text view is left as it was.
         if(orderListModelArrayList.size() > 0) {
               holder.main_layout.setVisibility(View.VISIBLE);

               String days =  String.valueOf(orderListModelArrayList.get(position).getDays());
               if (days== null) days= String.valueOf(orderListModelArrayList.get(position).getDays());

                if (orderListModelArrayList.get(position).getRoute_name() != null && !orderListModelArrayList.get(position).getRoute_name().isEmpty())
                {
                    holder.txt_product_name.setText(String.valueOf(orderListModelArrayList.get(position).getRoute_name()));
                }
            }

        // The tap passes the item's id and route name to quantitySchemePopup; the id becomes the
        // key for both the POSM filter and the stored counts.
        holder.linier_layout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantitySchemePopup(orderListModelArrayList.get(position).getId(), orderListModelArrayList.get(position).getRoute_name(), mContext,position);

            }
        });

        // The host context must implement TitleChangeListner, or every bind throws.
        if (mContext instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) mContext;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }


    @Override
    public int getItemCount() {
        return orderListModelArrayList.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        public TextView txt_price, txt_product_name, txt_scheme;
        public RelativeLayout txt_edit_item;
        public RelativeLayout main_layout;
        public RelativeLayout linier_layout_4;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            txt_product_name = (TextView) itemView.findViewById(R.id.txt_product_name);
            txt_scheme = (TextView) itemView.findViewById(R.id.txt_scheme);
            txt_edit_item = (RelativeLayout) itemView.findViewById(R.id.layout_edit);
            main_layout =(RelativeLayout) itemView.findViewById(R.id.main_layout);
            linier_layout_4 = (RelativeLayout) itemView.findViewById(R.id.linier_layout_4);
        }
    }


    /**
     * Builds and shows the count dialog for one item. It fills the competitor list for item_id and
     * prefills any saved counts. It wires the cancel, close, picture and ADD actions, and ADD
     * validates, saves, closes and clears the competitor table.
     */
    public void quantitySchemePopup ( final String item_id,String item_name, final Context context,final int pos){

        dialog = new CustomDialog(context,R.layout.add_self_visibility_scheme_popup_layout);
        TextView txtFaceCount = (TextView) dialog.findViewById(R.id.txtFaceCount);
        EditText et_price = (EditText) dialog.findViewById(R.id.et_price);
        EditText et_quart = (EditText) dialog.findViewById(R.id.et_quart);
        EditText et_pint = (EditText) dialog.findViewById(R.id.et_pint);
        EditText et_nip = (EditText) dialog.findViewById(R.id.et_nip);

        EditText et_50ml = (EditText) dialog.findViewById(R.id.et_50ml);
        EditText et_60ml = (EditText) dialog.findViewById(R.id.et_60ml);

        TextView txtAvailStockResponseTitle   = (TextView) dialog.findViewById(R.id.quantity);
        TextView txtAvailStockResponseTitle2   = (TextView) dialog.findViewById(R.id.atrribute_name);


        TextView txtFaceQuart  = (TextView) dialog.findViewById(R.id.txtFaceQuart);
        TextView txtFacePint  = (TextView) dialog.findViewById(R.id.txtFacePint);
        TextView txtFaceNip  = (TextView) dialog.findViewById(R.id.txtFaceNip);
        TextView txtFace50ml  = (TextView) dialog.findViewById(R.id.txtFace50ml);
        TextView txtFace60ml  = (TextView) dialog.findViewById(R.id.txtFace60ml);

        // Each size label is the item name followed by a fixed size suffix.
        txtFaceQuart.setText(item_name + " " + "Quart");
        txtFacePint.setText(item_name + " " + "Pint");
        txtFaceNip.setText(item_name + " " + "Nip");
        txtFace50ml.setText(item_name + " " + "90ML");
        txtFace60ml.setText(item_name + " " + "60ML");

        txtFaceCount.setText(item_name + " " + "Shelf");

        final EditText txt_quantity = (EditText) dialog.findViewById(R.id.txt_quantity);
        final ImageView txt_minus = (ImageView) dialog.findViewById(R.id.txt_minus);
        final ImageView txt_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
        btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_add = (Button) dialog.findViewById(R.id.btn_add);
        btn_add.setText("ADD");
        final ImageView txt_plus = (ImageView) dialog.findViewById(R.id.txt_plus);
        profilePic = (CircleImageView)dialog.findViewById(R.id.imageWhiteBlue);
        imageWhiteBlue_ref = (CircleImageView) dialog.findViewById(R.id.imageWhiteBlue_ref);

        // item_name is matched case-insensitively against four fixed names, each tied to one
        // drawable; any other name leaves the reference thumbnail empty.
        if (item_name.equalsIgnoreCase("Old Smuggler"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.old_smuggler_img)
                    .into(imageWhiteBlue_ref);
        }
        else if (item_name.equalsIgnoreCase("White & Blue"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.white_blue_img)
                    .into(imageWhiteBlue_ref);
        }
        else if (item_name.equalsIgnoreCase("Golfer's Shot"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.golfers_shot_img)
                    .into(imageWhiteBlue_ref);
        }
        else if (item_name.equalsIgnoreCase("White Hills"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.white_hills_img)
                    .into(imageWhiteBlue_ref);
        }


        // Tapping the thumbnail opens the enlarged reference image, using the key that belongs to
        // the same four names; any other name does nothing.
        imageWhiteBlue_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item_name.equalsIgnoreCase("Old Smuggler"))
                {
                    imagePopup("old_img",context);
                }
                else if (item_name.equalsIgnoreCase("White & Blue"))
                {
                    imagePopup("white_img",context);
                }
                else if (item_name.equalsIgnoreCase("Golfer's Shot"))
                {
                    imagePopup("golfer_img",context);
                }
                else if (item_name.equalsIgnoreCase("White Hills"))
                {
                    imagePopup("white_hill_img",context);
                }

            }
        });

        // Opens the picture activity and raises image_second; the resulting picture is not
        // returned here but is picked up from the activity's static field when ADD is pressed.
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelfVisibilityPictureActivity.class);
                mContext.startActivity(intent);
                image_second = true;

            }
        });

        // A local list inside the dialog, separate from the static outlet_recyclerview field of
        // the same name.
        final RecyclerView outlet_recyclerview = (RecyclerView) dialog.findViewById(R.id.competitior_recyclerview);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        outlet_recyclerview.setLayoutManager(mLayoutManager);
        outlet_recyclerview.setHasFixedSize(false);




        db_comp_list = new ComptitorSelfDatabaseHandler(mContext);
        // Emptying the competitor table first means the nested list shows only rows copied for
        // this item, not rows left over from an earlier popup.
        db_comp_list.deleteTableRecord();
        {
            db_posm_list = new POSMListDatabaseHandler(mContext);
            selfPosmOfflineArrayList = new ArrayList<PosmVisibilityListModel>();
            selfPosmOfflineArrayList = db_posm_list.getAllOutlet();

            if (selfPosmOfflineArrayList.size() > 0) {

                List<PosmVisibilityListModel> allOutlet = db_posm_list.getAllOutlet();
                // Every POSM record is checked, and only those whose route id equals item_id,
                // ignoring case, are copied; for example, with item_id "12" only rows whose route
                // id is "12" are added.
                for (int i = 0; i < db_posm_list.getAllOutlet().size(); i++) {

                    if (item_id.equalsIgnoreCase(allOutlet.get(i).getRoute_id()))  {

                    String outlet_name = allOutlet.get(i).getOutlet_name();
                    String outlet_id = allOutlet.get(i).getRoute_name();
                    String outlet_uid = allOutlet.get(i).getRoute_id();
                    String outlet_ids = allOutlet.get(i).getOutlet_id();

                    // The competitor row is built from outlet name, route name, route id and
                    // outlet id, in that order.
                    local_comptitor_filter = db_comp_list.addOutlet(new FilterComptitorModel(outlet_name, outlet_id, outlet_uid,outlet_ids));

                }
            }

                // The nested adapter receives the table contents after the copy loop, so it holds
                // exactly the matched rows.
                SelfVisibilityComptitorDataAdapter orderMerchandishingAdapter = new SelfVisibilityComptitorDataAdapter(mContext, db_comp_list.getAllOutlet(), fragment);
                outlet_recyclerview.setAdapter(orderMerchandishingAdapter);

                TextView txtComptitor = (TextView) dialog.findViewById(R.id.txtComptitor);

                // The heading and the list are hidden together when no POSM row matched the item.
                // If the POSM table is empty, none of this block runs, and both keep the
                // visibility set in the layout.
                if (db_comp_list.getAllOutlet().size() > 0)
                {
                    txtComptitor.setVisibility(View.VISIBLE);
                    outlet_recyclerview.setVisibility(View.VISIBLE);
                }
                else
                {
                    txtComptitor.setVisibility(View.GONE);
                    outlet_recyclerview.setVisibility(View.GONE);
                }


            }

            // Shown before the saved counts are filled in; the fields are updated on the visible
            // dialog.
            dialog.show();

            storeListDatabaseHandler = new StoreSelfMerchandisingListDatabaseHandler(mContext);
            // The lookup key is item_id. Quart, pint, nip, 50ml and 60ml are prefilled from it.
            OrderMarchantListModel orderListModelTemp = storeListDatabaseHandler.getOrder(String.valueOf(item_id));
            storeListDatabaseHandler.getAllOrderList();

            // Saved values go back into the same fields they were stored from: quart from cost,
            // pint from product_scheme, nip from product_sku, 50ml from total_price and 60ml from
            // product_quantity.
            if (orderListModelTemp != null) {
                et_quart.setText(orderListModelTemp.getCost());
                et_pint.setText(orderListModelTemp.getProduct_scheme());
                et_nip.setText(orderListModelTemp.getProduct_sku());
                et_50ml.setText(orderListModelTemp.getTotal_price());
                et_60ml.setText(orderListModelTemp.getProduct_quantity());

            }



            // The dialog is already showing when this check runs, so a context without
            // TitleChangeListner throws with the popup on screen.
            if (mContext instanceof TitleChangeListner) {
                titleChangeListner = (TitleChangeListner) mContext;
            } else {
                throw new RuntimeException("The activity must implement ChangeTitleListener");
            }


            txt_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Cancel and the close icon only dismiss the dialog; the competitor table is cleared
            // again when the next popup opens.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A null or empty picture string becomes "", so the record's attribute_name
                    // always gets a non-null value.
                    secondImageCheck = SelfVisibilityPictureActivity.encodedSecnd;
                    if (secondImageCheck == null || secondImageCheck.isEmpty()) {
                        encodedSecnd = "";
                    } else {
                        encodedSecnd = SelfVisibilityPictureActivity.encodedSecnd;
                    }


                    // Fields are checked in order (quart, pint, nip, 50ml, 60ml), and only the
                    // first blank one after trimming gets the error and focus; nothing is saved
                    // until all five have text.
                    if (et_quart.getText().toString().trim().length() == 0) {
                        et_quart.setError("This field is required.");
                        et_quart.requestFocus();
                    } else if (et_pint.getText().toString().trim().length() == 0) {
                        et_pint.setError("This field is required.");
                        et_pint.requestFocus();
                    } else if (et_nip.getText().toString().trim().length() == 0) {
                        et_nip.setError("This field is required.");
                        et_nip.requestFocus();
                    } else if (et_50ml.getText().toString().trim().length() == 0) {
                        et_50ml.setError("This field is required.");
                        et_50ml.requestFocus();
                    } else if (et_60ml.getText().toString().trim().length() == 0) {
                        et_60ml.setError("This field is required.");
                        et_60ml.requestFocus();
                    } else {



                        // orderListModelTemp is the record read when the popup opened, so ADD
                        // updates that same object in place, keeping its id, name and scheme id.
                        if (orderListModelTemp != null) {
                            OrderMarchantListModel orderListModel = orderListModelTemp;

                            orderListModel.setProduct_scheme(et_pint.getText().toString());
                            orderListModel.setCost(et_quart.getText().toString());
                            orderListModel.setProduct_sku(et_nip.getText().toString());
                            orderListModel.setAttribute_name(encodedSecnd);
                            orderListModel.setTotal_price(String.valueOf(et_50ml.getText().toString()));
                            orderListModel.setProduct_quantity(et_60ml.getText().toString());
                            storeListDatabaseHandler.updateOrderList(orderListModel);
                            Toast.makeText(mContext, "Item added successfully", Toast.LENGTH_SHORT).show();

                        } else {
                            OrderMarchantListModel orderListModel = new OrderMarchantListModel();
                            orderListModel.setProduct_name(item_name);
                            // item_id must be integer text here, because Integer.parseInt throws
                            // on anything else and the insert is then skipped.
                            orderListModel.setVariation_id(Integer.parseInt(item_id));
                            orderListModel.setCost(et_quart.getText().toString());
                            orderListModel.setProduct_scheme(et_pint.getText().toString());
                            orderListModel.setTotal_price(String.valueOf(et_50ml.getText().toString()));
                            orderListModel.setProduct_quantity(et_60ml.getText().toString());
                            orderListModel.setProduct_sku(et_nip.getText().toString());
                            // Every newly inserted record gets the fixed scheme id "1" and the
                            // item id as its product id.
                            orderListModel.setProduct_scheme_id("1");
                            orderListModel.setProduct_id(String.valueOf(item_id));
                            orderListModel.setAttribute_name(encodedSecnd);
                            storeListDatabaseHandler.addStoreList(orderListModel);
                            Toast.makeText(mContext, "Item added successfully", Toast.LENGTH_SHORT).show();

                        }

                        storeListDatabaseHandler.getAllOrderList();
                        // After a successful save the dialog closes and the competitor table is
                        // emptied, leaving it clear until the next popup refills it.
                        dialog.dismiss();
                        db_comp_list.deleteTableRecord();
                    }
                }
            });
        }
    }



    /**
     * Shows a dialog with a fixed title and the reference drawable for strType, closed by its
     * cancel icon.
     */
    public void imagePopup( String strType, final Context context_det ) {

        final CustomDialog dialog1 = new CustomDialog(context_det, R.layout.view_image_popup_layout);
        ImageView img_cancel = (ImageView) dialog1.findViewById(R.id.img_cancel);
        ImageView imageView = (ImageView) dialog1.findViewById(R.id.image_view);
        TextView txt_title = (TextView) dialog1.findViewById(R.id.text_title);
        txt_title.setText("Reference Image: Shelf Strip");

        // Keys are compared ignoring case; an unknown key still shows the dialog, but with no
        // image loaded.
        if (strType.equalsIgnoreCase("old_img"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.old_smuggler_img)
                    .into(imageView);
        }
        else if (strType.equalsIgnoreCase("white_img"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.white_blue_img)
                    .into(imageView);
        }
        else if (strType.equalsIgnoreCase("golfer_img"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.golfers_shot_img)
                    .into(imageView);
        }
        else if (strType.equalsIgnoreCase("white_hill_img"))
        {
            Picasso.with(mContext)
                    .load(R.drawable.white_hills_img)
                    .into(imageView);
        }

        dialog1.show();

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }


}
