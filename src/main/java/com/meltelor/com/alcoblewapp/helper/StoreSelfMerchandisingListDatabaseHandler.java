/*
 * Persists OrderMarchantListModel rows in an SQLite database named productListMarchant, table
 * storeListMarchant, using the same column layout and operations as the competitor handler above
 * but a separate file. The helper creates the table on first open; each method then gets the
 * database itself and maps model fields to columns one for one. Inserts get an auto-assigned id
 * that updateOrderList and deleteOrder later key on, while getOrder searches by variation id.
 * Prices are written into TEXT columns and parsed back to double on every read, so the read paths
 * rely on numeric text there.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.OrderMarchantListModel;

import java.util.ArrayList;
import java.util.List;

public class StoreSelfMerchandisingListDatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "productListMarchant";
    // Store products table name
    private static final String TABLE_STORE_LIST = "storeListMarchant";
    /**
     * INTEGER PRIMARY KEY makes this the rowid, filled by SQLite on insert; it is the only key
     * update and single-row delete use.
     */
    private static final String KEY_ID = "id";
    // Products Table Columns names
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_PRODUCT_PRICE = "product_price";
    private static final String KEY_PRODUCT_CATAGORY_DISCOUNT = "product_catagory_discount";
    private static final String KEY_PRODUCT_COST = "product_cost";
    /**
     * Maps to the column product_new_price, holding the model's product_new_price.
     */
    private static final String KEY_PRODUCT_BASIC_PRICE = "product_new_price";
    private static final String KEY_PRODUCT_TOTAL_PRICE = "product_total_price";
    private static final String KEY_PRODUCT_QUANTITY = "product_quantity";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRODUCT_VARIATION_ID = "product_variation_id";
    private static final String KEY_PRODUCT_SKU = "product_sku";
    private static final String KEY_PRODUCT_SCHEME = "product_scheme";
    private static final String KEY_PRODUCT_SCHEME_ID = "product_scheme_id";
    private static final String KEY_PRODUCT_ATTRIBUTE = "product_attribute";
    /**
     * onUpgrade hands this string to execSQL unchanged.
     */
    private static String ALTER_TABLE = "alter_table";
    /**
     * TEXT affinity turns numeric values into text on insert, so a price of 7.25 is stored as
     * '7.25' and parsed back on read.
     */
    private static final String CREATE_TABLE_PRODUCT_LIST = "CREATE TABLE " + TABLE_STORE_LIST
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY,  "
            + KEY_PRODUCT_VARIATION_ID + "  INTEGER,  "
            + KEY_PRODUCT_NAME + " TEXT, "
            + KEY_PRODUCT_PRICE + " TEXT, "
            + KEY_PRODUCT_CATAGORY_DISCOUNT + " TEXT, "
            + KEY_PRODUCT_BASIC_PRICE + " TEXT, "
            + KEY_PRODUCT_TOTAL_PRICE + " TEXT, "
            + KEY_PRODUCT_COST + " TEXT, "
            + KEY_PRODUCT_SCHEME + " TEXT, "
            + KEY_PRODUCT_SCHEME_ID + " TEXT, "
            + KEY_PRODUCT_QUANTITY + " TEXT, "
            + KEY_PRODUCT_ATTRIBUTE + " TEXT, "
            + KEY_PRODUCT_ID + " TEXT, "
            + KEY_PRODUCT_SKU + " TEXT"
            + " )";

    /**
     * The database is not opened here; the first getWritableDatabase or getReadableDatabase call
     * opens it and triggers onCreate if needed.
     */
    public StoreSelfMerchandisingListDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is new, so later schema changes reach installed copies
        // only through onUpgrade.
        String CREATE_TABLE = CREATE_TABLE_PRODUCT_LIST;
        Log.d("TAG", "Create Table Store list : " + CREATE_TABLE);
        db.execSQL(CREATE_TABLE_PRODUCT_LIST);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reached only when DATABASE_VERSION is raised above the installed version, which makes
        // this check always true when called.
        if (newVersion > oldVersion)
            db.execSQL(ALTER_TABLE);
    }

    // Adding new product
    public void addStoreList(OrderMarchantListModel orderMarchantListModel) {
        // No id is put, so every call adds a new row even for a variation already stored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_VARIATION_ID, orderMarchantListModel.getVariation_id());
        values.put(KEY_PRODUCT_SKU, orderMarchantListModel.getProduct_sku());
        values.put(KEY_PRODUCT_NAME, orderMarchantListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, orderMarchantListModel.getPrice());
        values.put(KEY_PRODUCT_CATAGORY_DISCOUNT, orderMarchantListModel.getCategory_discount());
        values.put(KEY_PRODUCT_BASIC_PRICE, orderMarchantListModel.getProduct_new_price());
        values.put(KEY_PRODUCT_COST, orderMarchantListModel.getCost());
        values.put(KEY_PRODUCT_TOTAL_PRICE, orderMarchantListModel.getTotal_price());
        values.put(KEY_PRODUCT_SCHEME, orderMarchantListModel.getProduct_scheme());
        values.put(KEY_PRODUCT_SCHEME_ID, orderMarchantListModel.getProduct_scheme_id());
        values.put(KEY_PRODUCT_QUANTITY, orderMarchantListModel.getProduct_quantity());
        values.put(KEY_PRODUCT_ATTRIBUTE, orderMarchantListModel.getAttribute_name());
        values.put(KEY_PRODUCT_ID, orderMarchantListModel.getProduct_id());

        // Inserting Row
        try {
            // A failed insert returns -1 instead of throwing, and the value is discarded here.
            db.insert(TABLE_STORE_LIST, null, values);
            // Closes the helper's shared connection; later calls reopen it.
            db.close(); // Closing database connection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OrderMarchantListModel getOrder(String variationID) {
        // Matching is on variation id, not on the row id used by update and delete.
        String selectQuery = "SELECT * FROM " + TABLE_STORE_LIST + " WHERE " + KEY_PRODUCT_VARIATION_ID + "  = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        // Binding the argument lets SQLite convert "42" to the INTEGER column's 42 before
        // comparing.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{variationID});

        // Stays null when no row matches; with several matches the loop keeps the last row.
        OrderMarchantListModel orderMarchantListModel = null;
        // looping through all matching rows; the last one wins
        if (cursor.moveToFirst()) {
            do {
                orderMarchantListModel = new OrderMarchantListModel();
                orderMarchantListModel.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                orderMarchantListModel.setVariation_id(cursor.getInt(cursor.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                orderMarchantListModel.setProduct_sku(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SKU)));
                orderMarchantListModel.setProduct_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                // parseDouble throws on a NULL or non-numeric price or new price, and the
                // exception is not caught in this method.
                orderMarchantListModel.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_PRICE))));
                orderMarchantListModel.setCategory_discount(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_CATAGORY_DISCOUNT)));
                orderMarchantListModel.setProduct_new_price(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_BASIC_PRICE))));
                orderMarchantListModel.setCost(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_COST)));
                orderMarchantListModel.setTotal_price(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_TOTAL_PRICE)));
                orderMarchantListModel.setProduct_scheme(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME)));
                orderMarchantListModel.setProduct_scheme_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME_ID)));
                orderMarchantListModel.setProduct_quantity(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_QUANTITY)));
                orderMarchantListModel.setAttribute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ATTRIBUTE)));
                orderMarchantListModel.setProduct_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
            } while (cursor.moveToNext());
        }
        // The cursor is closed but the database stays open.
        cursor.close();
        // return product or null
        return orderMarchantListModel;
    }

    // Getting All Products
    public List<OrderMarchantListModel> getAllOrderList() {
        // Returned empty, not null, when the table has no rows.
        List<OrderMarchantListModel> orderEntryList = new ArrayList<OrderMarchantListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_STORE_LIST;

        SQLiteDatabase db = this.getWritableDatabase();
        // Without ORDER BY the row order is whatever SQLite returns.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OrderMarchantListModel orderMarchantListModel = new OrderMarchantListModel();
                orderMarchantListModel.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                orderMarchantListModel.setVariation_id(cursor.getInt(cursor.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                orderMarchantListModel.setProduct_sku(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SKU)));
                orderMarchantListModel.setProduct_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                orderMarchantListModel.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_PRICE))));
                orderMarchantListModel.setCategory_discount(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_CATAGORY_DISCOUNT)));
                orderMarchantListModel.setProduct_new_price(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_BASIC_PRICE))));
                orderMarchantListModel.setCost(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_COST)));
                orderMarchantListModel.setTotal_price(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_TOTAL_PRICE)));
                orderMarchantListModel.setProduct_scheme(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME)));
                orderMarchantListModel.setProduct_scheme_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME_ID)));
                orderMarchantListModel.setProduct_quantity(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_QUANTITY)));
                orderMarchantListModel.setAttribute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ATTRIBUTE)));
                orderMarchantListModel.setProduct_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));

                // Adding product to list
                orderEntryList.add(orderMarchantListModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return product list
        return orderEntryList;
    }

    // Getting Info count
    public int getOrderCount() {
        // Loads all rows just to count them; COUNT(*) is not used.
        String countQuery = "SELECT  * FROM " + TABLE_STORE_LIST;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // 0 for an empty table.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Updating current order
    public int updateOrderList(OrderMarchantListModel orderMarchantListModel) {
        // Rewrites every column except id from the model, so unchanged fields must still carry
        // their stored values.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_SKU, orderMarchantListModel.getProduct_sku());
        values.put(KEY_PRODUCT_VARIATION_ID, orderMarchantListModel.getVariation_id());
        values.put(KEY_PRODUCT_NAME, orderMarchantListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, orderMarchantListModel.getPrice());
        values.put(KEY_PRODUCT_CATAGORY_DISCOUNT, orderMarchantListModel.getCategory_discount());
        values.put(KEY_PRODUCT_BASIC_PRICE, orderMarchantListModel.getProduct_new_price());
        values.put(KEY_PRODUCT_COST, orderMarchantListModel.getCost());
        values.put(KEY_PRODUCT_TOTAL_PRICE, orderMarchantListModel.getTotal_price());
        values.put(KEY_PRODUCT_SCHEME, orderMarchantListModel.getProduct_scheme());
        values.put(KEY_PRODUCT_SCHEME_ID, orderMarchantListModel.getProduct_scheme_id());
        values.put(KEY_PRODUCT_QUANTITY, orderMarchantListModel.getProduct_quantity());
        values.put(KEY_PRODUCT_ATTRIBUTE, orderMarchantListModel.getAttribute_name());
        values.put(KEY_PRODUCT_ID, orderMarchantListModel.getProduct_id());
        // Returns 1 when the model's id exists and 0 when it does not.
        return db.update(TABLE_STORE_LIST, values, KEY_ID + " = ?",
                new String[]{String.valueOf(orderMarchantListModel.getId())});
    }

    //delete current order
    public void deleteOrder(int odrerID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A missing id deletes nothing and raises no error.
        db.delete(TABLE_STORE_LIST, KEY_ID + " = ?",
                new String[]{String.valueOf(odrerID)});
        db.close();
    }

    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the table but keeps it; the next insert starts again at id 1.
        String deleteRecord = "delete from " + TABLE_STORE_LIST;
        db.execSQL(deleteRecord);
        db.close();
    }

    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, matching deleteTableRecord.
        db.delete(TABLE_STORE_LIST, null, null);
        db.close();
    }
}
