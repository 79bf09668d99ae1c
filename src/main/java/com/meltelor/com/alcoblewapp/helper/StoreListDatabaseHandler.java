/*
 * Keeps a local SQLite list of order lines in table storeList of database productList, with one
 * row per OrderListModel. addStoreList and updateOrderList write rows from a model, and getOrder
 * and getAllOrderList map rows back into new models. getOrderCount counts rows, deleteOrder
 * removes one row, and deleteTableRecord or deleteTable remove every row. SQLite fills the id
 * column on insert, and updateOrderList and deleteOrder match on that id, so callers read a row
 * back to learn its id before changing it. Apart from id and variation id, every column is TEXT,
 * so prices and quantities are stored and returned as strings.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;

import java.util.ArrayList;
import java.util.List;

public class StoreListDatabaseHandler extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes the
     * framework call onUpgrade on an existing database.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * SQL text that onUpgrade passes unchanged to execSQL when the version rises.
     */
    private static String ALTER_TABLE = "alter_table";
    /**
     * The database file is created under this name on its first open.
     */
    private static final String DATABASE_NAME = "productList";

    // Store list table name
    private static final String TABLE_STORE_LIST = "storeList";

    // Store list table column names
    private static final String KEY_ID = "id";
    /**
     * Declared INTEGER and used by getOrder as its lookup key.
     */
    private static final String KEY_PRODUCT_VARIATION_ID = "product_variation_id";
    private static final String KEY_PRODUCT_NAME = "product_name";
    /**
     * A TEXT column, so getOrder and getAllOrderList must parse it back to a double.
     */
    private static final String KEY_PRODUCT_PRICE = "product_price";
    private static final String KEY_PRODUCT_TOTAL_PRICE = "product_total_price";
    private static final String KEY_PRODUCT_COST = "product_cost";
    private static final String KEY_PRODUCT_SCHEME = "product_scheme";
    private static final String KEY_PRODUCT_SCHEME_ID = "product_scheme_id";
    private static final String KEY_PRODUCT_QUANTITY = "product_quantity";
    private static final String KEY_PRODUCT_ATTRIBUTE = "product_attribute";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRODUCT_SKU = "product_sku";


    /**
     * Built from the same key constants used by the ContentValues and cursor reads, so the names
     * always agree; id INTEGER PRIMARY KEY is an alias of the rowid, so SQLite assigns it whenever
     * an insert leaves it out.
     */
    private static final String CREATE_TABLE_PRODUCT_LIST = "CREATE TABLE " + TABLE_STORE_LIST + "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + "  " + KEY_PRODUCT_VARIATION_ID + "  INTEGER"
            + ",  " + KEY_PRODUCT_NAME + " TEXT"
            + ", " + KEY_PRODUCT_PRICE + " TEXT"
            + ", " + KEY_PRODUCT_TOTAL_PRICE + " TEXT"
            + ", " + KEY_PRODUCT_COST + " TEXT"
            + ", " + KEY_PRODUCT_SCHEME + " TEXT"
            + ", " + KEY_PRODUCT_SCHEME_ID + " TEXT"
            + ", " + KEY_PRODUCT_QUANTITY + " TEXT"
            + ", " + KEY_PRODUCT_ATTRIBUTE + " TEXT"
            + ", " + KEY_PRODUCT_ID + " TEXT"
            + ", " + KEY_PRODUCT_SKU + " TEXT" +
            " )";


    public StoreListDatabaseHandler(Context context) {
        // The null factory selects the default cursor; the file is opened lazily on the first
        // getReadableDatabase or getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("TAG", "Create Table Store list : " + CREATE_TABLE_PRODUCT_LIST);
        db.execSQL(CREATE_TABLE_PRODUCT_LIST);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (newVersion > oldVersion) {
            db.execSQL(ALTER_TABLE);
        }
    }


    /**
     * Inserts one new row from the model; id is not put, so SQLite picks the next rowid and the
     * model's own id stays as it was. The row id returned by insert, or -1 on failure, is not
     * passed back to the caller.
     */
    public void addStoreList(OrderListModel orderStoreListModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_VARIATION_ID, orderStoreListModel.getVariation_id());
        values.put(KEY_PRODUCT_SKU, orderStoreListModel.getProduct_sku());
        values.put(KEY_PRODUCT_NAME, orderStoreListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, orderStoreListModel.getPrice());
        values.put(KEY_PRODUCT_COST, orderStoreListModel.getCost());
        values.put(KEY_PRODUCT_TOTAL_PRICE, orderStoreListModel.getTotal_price());
        values.put(KEY_PRODUCT_SCHEME, orderStoreListModel.getProduct_scheme());
        values.put(KEY_PRODUCT_SCHEME_ID, orderStoreListModel.getProduct_scheme_id());
        values.put(KEY_PRODUCT_QUANTITY, orderStoreListModel.getProduct_quantity());
        values.put(KEY_PRODUCT_ATTRIBUTE, orderStoreListModel.getAttribute_name());
        values.put(KEY_PRODUCT_ID, orderStoreListModel.getProduct_id());
        db.insert(TABLE_STORE_LIST, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Binds the argument as a ? parameter; SQLite gives the bound text numeric affinity against
     * the INTEGER column, so "42" matches 42. Returns null when no row matches; when several rows
     * match, each one is mapped in turn and only the last one read is returned.
     */
    public OrderListModel getOrder(String variation_id) {
        String selectQuery = "SELECT * FROM " + TABLE_STORE_LIST + " WHERE " + KEY_PRODUCT_VARIATION_ID + " " + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(variation_id)});
        OrderListModel orderStoreListModel = null;
        if (c.moveToFirst()) {
            do {
                orderStoreListModel = new OrderListModel();
                orderStoreListModel.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                orderStoreListModel.setVariation_id(c.getInt(c.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                orderStoreListModel.setProduct_sku(c.getString(c.getColumnIndex(KEY_PRODUCT_SKU)));
                orderStoreListModel.setProduct_name(c.getString(c.getColumnIndex(KEY_PRODUCT_NAME)));
                // A price written as 12.5 is kept as the text "12.5" and parsed back to 12.5; a
                // null or non-numeric value makes parseDouble throw.
                orderStoreListModel.setPrice(Double.parseDouble(c.getString(c.getColumnIndex(KEY_PRODUCT_PRICE))));
                orderStoreListModel.setCost(c.getString(c.getColumnIndex(KEY_PRODUCT_COST)));
                orderStoreListModel.setTotal_price(c.getString(c.getColumnIndex(KEY_PRODUCT_TOTAL_PRICE)));
                orderStoreListModel.setProduct_scheme(c.getString(c.getColumnIndex(KEY_PRODUCT_SCHEME)));
                orderStoreListModel.setProduct_scheme_id(c.getString(c.getColumnIndex(KEY_PRODUCT_SCHEME_ID)));
                orderStoreListModel.setProduct_quantity(c.getString(c.getColumnIndex(KEY_PRODUCT_QUANTITY)));
                orderStoreListModel.setAttribute_name(c.getString(c.getColumnIndex(KEY_PRODUCT_ATTRIBUTE)));
                orderStoreListModel.setProduct_id(c.getString(c.getColumnIndex(KEY_PRODUCT_ID)));
            } while (c.moveToNext());
        }
        // Only the cursor is closed; the database handle stays open for later calls.
        c.close();
        return orderStoreListModel;
    }


    /**
     * Maps every row, in whatever order SQLite returns them, to a fresh model; an empty table
     * gives an empty list, never null.
     */
    public List<OrderListModel> getAllOrderList() {
        List<OrderListModel> storeList = new ArrayList<OrderListModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_STORE_LIST;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                OrderListModel orderStoreListModel = new OrderListModel();
                orderStoreListModel.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                orderStoreListModel.setVariation_id(c.getInt(c.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                orderStoreListModel.setProduct_sku(c.getString(c.getColumnIndex(KEY_PRODUCT_SKU)));
                orderStoreListModel.setProduct_name(c.getString(c.getColumnIndex(KEY_PRODUCT_NAME)));
                // Same price parsing as getOrder, so one row with a non-numeric price stops the
                // whole listing with an exception.
                orderStoreListModel.setPrice(Double.parseDouble(c.getString(c.getColumnIndex(KEY_PRODUCT_PRICE))));
                orderStoreListModel.setCost(c.getString(c.getColumnIndex(KEY_PRODUCT_COST)));
                orderStoreListModel.setTotal_price(c.getString(c.getColumnIndex(KEY_PRODUCT_TOTAL_PRICE)));
                orderStoreListModel.setProduct_scheme(c.getString(c.getColumnIndex(KEY_PRODUCT_SCHEME)));
                orderStoreListModel.setProduct_scheme_id(c.getString(c.getColumnIndex(KEY_PRODUCT_SCHEME_ID)));
                orderStoreListModel.setProduct_quantity(c.getString(c.getColumnIndex(KEY_PRODUCT_QUANTITY)));
                orderStoreListModel.setAttribute_name(c.getString(c.getColumnIndex(KEY_PRODUCT_ATTRIBUTE)));
                orderStoreListModel.setProduct_id(c.getString(c.getColumnIndex(KEY_PRODUCT_ID)));
                // Adding order to list
                storeList.add(orderStoreListModel);
            } while (c.moveToNext());
        }
        c.close();
        return storeList;
    }


    /**
     * Counts by running a full SELECT and reading the cursor's row count, which is 0 for an empty
     * table.
     */
    public int getOrderCount() {
        String countQuery = "SELECT  * FROM " + TABLE_STORE_LIST;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }


    /**
     * Overwrites every column except id in the row whose id equals the model's id, so the model
     * must carry an id read back earlier. Because id is the primary key, the result is 1 on a
     * match and 0 when no row has that id.
     */
    public int updateOrderList(OrderListModel orderStoreListModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_PRODUCT_SKU, orderStoreListModel.getProduct_sku());
        values.put(KEY_PRODUCT_VARIATION_ID, orderStoreListModel.getVariation_id());
        values.put(KEY_PRODUCT_NAME, orderStoreListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, orderStoreListModel.getPrice());
        values.put(KEY_PRODUCT_COST, orderStoreListModel.getCost());
        values.put(KEY_PRODUCT_TOTAL_PRICE, orderStoreListModel.getTotal_price());
        values.put(KEY_PRODUCT_SCHEME, orderStoreListModel.getProduct_scheme());
        values.put(KEY_PRODUCT_SCHEME_ID, orderStoreListModel.getProduct_scheme_id());
        values.put(KEY_PRODUCT_QUANTITY, orderStoreListModel.getProduct_quantity());
        values.put(KEY_PRODUCT_ATTRIBUTE, orderStoreListModel.getAttribute_name());
        values.put(KEY_PRODUCT_ID, orderStoreListModel.getProduct_id());

        // updating row
        return db.update(TABLE_STORE_LIST, values, KEY_ID + " = ?",
                new String[]{String.valueOf(orderStoreListModel.getId())});
    }

    /**
     * Removes the row with this primary key; an id with no row deletes nothing.
     */
    public void deleteOrder(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STORE_LIST, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }


    /**
     * Removes every row with raw SQL but keeps the table and its schema.
     */
    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "delete from " + TABLE_STORE_LIST;
        db.execSQL(query);
        db.close();
    }

    /**
     * Despite the name, this drops no table: delete with a null where clause removes every row and
     * leaves the schema in place.
     */
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STORE_LIST, null, null);
        db.close();
    }

}
