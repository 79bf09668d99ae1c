/*
 * Lists stock products for one brand, taken only from local databases with no network use. Brands
 * fill a spinner. Choosing a brand clears a filter table, copies the matching rows from the full
 * product table into it, and builds a ProductListAdapter from the filter table. A cart badge shows
 * how many orders StoreListDatabaseHandler holds and is recounted on every resume. Tapping the
 * cart opens CheckoutOrderListFragment, but only when that order list is not empty. As with the
 * payment screen, the host activity must implement TitleChangeListner.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.ProductListAdapter;
import com.meltelor.com.alcoblewapp.helper.BrandStockDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.ProductListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.ProductListFilterDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.SrandStockListModel;
import com.meltelor.com.alcoblewapp.model.StockFilterProductListModel;
import com.meltelor.com.alcoblewapp.model.StockProductListModel;

import java.util.ArrayList;
import java.util.List;

public class StockFragment extends Fragment {
    private RecyclerView stock_recyclerview;
    private Context mContext;
    private ProductListDatabaseHandler db_stock_list;
    ProductListFilterDatabaseHandler db_outlet_filter_list;
    private LinearLayoutManager mLayoutManager;
    private TitleChangeListner titleChangeListner;
    private Spinner spinner_brand;
    private BrandStockDatabaseHandler db_stock_brand_list;
    private RelativeLayout click_cart_layout;
    private Handler mHandler;
    View stock_view;
    private List<SrandStockListModel> brandOfflineArrayList;
    private List<StockProductListModel> productOfflineArrayList;
    /**
     * Holds the row id returned by the last addRoute into the filter table; it is overwritten on
     * each match and not read elsewhere in this class.
     */
    private long local_storage_filter_product;
    private SessionManager sessionManager;
    private TextView cart_badge;
    /**
     * Set from the spinner selection and used both to filter products and as the last argument to
     * ProductListAdapter.
     */
    private String brand_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        stock_view = inflater.inflate(R.layout.fragment_stock, container, false);
        // mContext must be set before brandSpinner, because the spinner's selection listener uses
        // it to open the databases and build the layout manager.
        mContext = getActivity();
        mHandler = new Handler();
        sessionManager = new SessionManager(getActivity());
        // brandSpinner runs before initView; that order works because onItemSelected looks up the
        // recycler view again rather than using the field.
        brandSpinner();
        initView();
        return stock_view;
    }

    private void initView() {
        mContext = getActivity();
        mHandler = new Handler();
        sessionManager = new SessionManager(getActivity());
        // Unlike the payment history screen, this hides the shared header and keeps only the
        // bottom bar.
        DashboardMainActivity.header_layout.setVisibility(View.GONE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);

        stock_recyclerview = (RecyclerView) stock_view.findViewById(R.id.stock_recyclerview);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        stock_recyclerview.setLayoutManager(mLayoutManager);
        stock_recyclerview.setHasFixedSize(true);
        /*Cart badge*/
        cart_badge = (TextView) stock_view.findViewById(R.id.cart_badge);
        click_cart_layout = (RelativeLayout) stock_view.findViewById(R.id.click_cart_layout);

        click_cart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order list is re-read on each tap, so the check reflects items added since
                // the fragment was created.
                StoreListDatabaseHandler db = new StoreListDatabaseHandler(mContext);
                List<OrderListModel> orderListModel = db.getAllOrderList();
                if (orderListModel.size() > 0) {
                    checkoutFragment();
                } else {
                    Toast.makeText(mContext, "Not any products items", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void storeItems() {
        StoreListDatabaseHandler db4 = new StoreListDatabaseHandler(mContext);
        List<OrderListModel> orderListModel = db4.getAllOrderList();
        // With zero orders the badge is left as it is, neither hidden nor reset, so its layout
        // visibility decides what shows.
        if (orderListModel.size() > 0) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(String.valueOf(orderListModel.size()));
        }
    }

    private void brandSpinner() {
        spinner_brand = (Spinner) stock_view.findViewById(R.id.spinner_brand);
        // The application context is used for this handler; the other handlers in this class
        // receive the activity context.
        db_stock_brand_list = new BrandStockDatabaseHandler(getContext().getApplicationContext());
        brandOfflineArrayList = new ArrayList<SrandStockListModel>();
        brandOfflineArrayList = db_stock_brand_list.getAllRoutes();
        // With no brands, no adapter or listener is attached, so the product list stays empty and
        // only the toast appears.
        if (brandOfflineArrayList.size() > 0) {
            ArrayAdapter<SrandStockListModel> dataAdapter = new ArrayAdapter<SrandStockListModel>(getActivity(),
                    android.R.layout.simple_spinner_item, brandOfflineArrayList);
            spinner_brand.setAdapter(dataAdapter);

            spinner_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                    // The spinner fires onItemSelected for the initial item once the adapter is
                    // set, so the first brand's products load without user input.
                    brand_id = brandOfflineArrayList.get(position).getId();
                    stock_recyclerview = (RecyclerView) stock_view.findViewById(R.id.stock_recyclerview);
                    spinner_brand = (Spinner) stock_view.findViewById(R.id.spinner_brand);
                    mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    stock_recyclerview.setLayoutManager(mLayoutManager);
                    stock_recyclerview.setHasFixedSize(true);

                    db_outlet_filter_list = new ProductListFilterDatabaseHandler(mContext);
                    // The filter table is emptied before each selection so it holds only the
                    // products of the brand just chosen.
                    db_outlet_filter_list.deleteTableRecord();

                    db_stock_list = new ProductListDatabaseHandler(mContext);
                    productOfflineArrayList = new ArrayList<StockProductListModel>();
                    productOfflineArrayList = db_stock_list.getAllRoutes();
                    if (productOfflineArrayList.size() > 0) {
                        List<StockProductListModel> contacts = db_stock_list.getAllRoutes();
                        for (int i = 0; i < db_stock_list.getAllRoutes().size(); i++) {
                            String upload_date = contacts.get(i).getUpload_date();
                            // A product belongs to the chosen brand when its upload_date value
                            // equals the brand id, ignoring case; every matching product is added
                            // to the filter table.
                            if (brand_id.equalsIgnoreCase(upload_date)) {
                                String id = contacts.get(i).getId();
                                String msl_name = contacts.get(i).getRoute_name();
                                String md = contacts.get(i).getUpload_date();
                                // The brand id read from upload_date is passed in two argument
                                // positions, and two arguments are left null.
                                local_storage_filter_product = db_outlet_filter_list.addRoute(new StockFilterProductListModel(msl_name,
                                        null, null, id, md, md));
                            }
                        }
                        String display_name = sessionManager.getDisplayName();
                        String hq_name = sessionManager.getHQName();
                        // The adapter reads the filter table after the loop, so it sees exactly
                        // the rows added for this brand; the fragment itself is passed so the
                        // adapter can call back into it, for example storeItems.
                        ProductListAdapter adapter = new ProductListAdapter(mContext,
                                db_outlet_filter_list.getAllRoutes(),
                                StockFragment.this, display_name, hq_name, Integer.parseInt("0"), brand_id);
                        stock_recyclerview.setAdapter(adapter);
                    } else {
                        Toast.makeText(getActivity(), "Stock products is not available", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // brand_id has not been set yet on this path, so the message ends with the text null.
            Toast.makeText(getActivity(), "brand data is not available " + brand_id, Toast.LENGTH_SHORT).show();
        }
    }

    private void checkoutFragment() {
        // The transaction is posted to the main-thread Handler, so it runs after the current click
        // has finished being handled.
        Runnable checkoutFragmentRunnable = new Runnable() {
            @Override
            public void run() {
                CheckoutOrderListFragment checkoutOrderListFragment = new CheckoutOrderListFragment();
                String backStateName = checkoutOrderListFragment.getClass().getName();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // The instance created above only supplies the back-stack name; a second new
                // instance is the one actually shown in frag_container.
                ft.replace(R.id.frag_container, new CheckoutOrderListFragment());
                ft.addToBackStack(backStateName);
                // commitAllowingStateLoss lets the commit go through even if the activity has
                // already saved its state, accepting that this transaction may be lost on restore.
                ft.commitAllowingStateLoss();
            }
        };

        if (checkoutFragmentRunnable != null) {
            mHandler.post(checkoutFragmentRunnable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means onResume can call titleChangeListner without a null check.
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title comes from a string resource here, unlike the literal used on the payment
        // history screen.
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_stock));
        final boolean check_backArrow = false;
        final boolean check_backArrow_second = false;
        final boolean check_backArrow_third = false;
        final boolean check_homeIcon = true;
        titleChangeListner.changeButtomLayout(check_backArrow, check_backArrow_second, check_backArrow_third, check_homeIcon);
        // The badge is recounted on every resume, so an order count changed elsewhere, for example
        // after going back from checkout, shows up when the user returns.
        storeItems();
    }
}
