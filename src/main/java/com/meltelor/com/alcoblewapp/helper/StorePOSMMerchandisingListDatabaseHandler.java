/*
 * Keeps a local SQLite list of POSM merchandising order lines, with one row per
 * OrderPosmMarchantListModel, in table posmListMarchant of a database file that has the same name.
 * addStoreList and updateOrderList write rows, getOrder and getAllOrderList map rows into new
 * models, getOrderCount counts them, and the delete methods remove one row by id or every row.
 * SQLite assigns the id column on insert, and that id is the key for update and single delete, so
 * a model must be read back before it can be changed. Besides the common order fields, each row
 * holds a category discount and a second price, which sits in column product_new_price under the
 * constant KEY_PRODUCT_BASIC_PRICE. Every column other than id and variation id is TEXT, so both
 * prices are parsed from strings on read.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.OrderPosmMarchantListModel;

import java.util.ArrayList;
import java.util.List;

public class StorePOSMMerchandisingListDatabaseHandler extends SQLiteOpenHelper {

    /**
     * The framework compares this with the version stored in the file and calls onUpgrade only
     * when this value is higher.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * SQL text passed unchanged to execSQL by onUpgrade.
     */
    private static String ALTER_TABLE = "alter_table";
    /**
     * The file name and the table name are the same string; they are still two separate constants.
     */
    private static final String DATABASE_NAME = "posmListMarchant";

    // POSM merchandising list table name
    private static final String TABLE_STORE_LIST = "posmListMarchant";

    // POSM merchandising list table column names
    private static final String KEY_ID = "id";
    /**
     * Declared INTEGER and used by getOrder as its lookup key.
     */
    private static final String KEY_PRODUCT_VARIATION_ID = "product_variation_id";
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_PRODUCT_PRICE = "product_price";
    /**
     * The constant's spelling matches the column name stored in the file, so renaming the string
     * would point reads and writes at a column that existing databases lack.
     */
    private static final String KEY_PRODUCT_CATAGORY_DISCOUNT = "product_catagory_discount";
    /**
     * The constant name differs from its column, product_new_price; model access goes through
     * getProduct_new_price and setProduct_new_price.
     */
    private static final String KEY_PRODUCT_BASIC_PRICE = "product_new_price";
    private static final String KEY_PRODUCT_TOTAL_PRICE = "product_total_price";
    private static final String KEY_PRODUCT_COST = "product_cost";
    private static final String KEY_PRODUCT_SCHEME = "product_scheme";
    private static final String KEY_PRODUCT_SCHEME_ID = "product_scheme_id";
    private static final String KEY_PRODUCT_QUANTITY = "product_quantity";
    private static final String KEY_PRODUCT_ATTRIBUTE = "product_attribute";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRODUCT_SKU = "product_sku";

    /**
     * Assembled from the key constants so that schema, writes and reads use identical names; id
     * INTEGER PRIMARY KEY aliases the rowid and is filled in by SQLite on insert.
     */
    private static final String CREATE_TABLE_PRODUCT_LIST = "CREATE TABLE " + TABLE_STORE_LIST + "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + "  " + KEY_PRODUCT_VARIATION_ID + "  INTEGER"
            + ",  " + KEY_PRODUCT_NAME + " TEXT"
            + ", " + KEY_PRODUCT_PRICE + " TEXT"
            + ", " + KEY_PRODUCT_CATAGORY_DISCOUNT + " TEXT"
            + ", " + KEY_PRODUCT_BASIC_PRICE + " TEXT"
            + ", " + KEY_PRODUCT_TOTAL_PRICE + " TEXT"
            + ", " + KEY_PRODUCT_COST + " TEXT"
            + ", " + KEY_PRODUCT_SCHEME + " TEXT"
            + ", " + KEY_PRODUCT_SCHEME_ID + " TEXT"
            + ", " + KEY_PRODUCT_QUANTITY + " TEXT"
            + ", " + KEY_PRODUCT_ATTRIBUTE + " TEXT"
            + ", " + KEY_PRODUCT_ID + " TEXT"
            + ", " + KEY_PRODUCT_SKU + " TEXT" +
            " )";


    public StorePOSMMerchandisingListDatabaseHandler(Context context) {
        // No cursor factory is passed; the database opens lazily on the first getReadableDatabase
        // or getWritableDatabase call.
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
     * Inserts one row from the model without an id, so SQLite assigns the next rowid and the
     * model's id is not updated.
     */
    public void addStoreList(OrderPosmMarchantListModel orderStoreListModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_VARIATION_ID, orderStoreListModel.getVariation_id());
        values.put(KEY_PRODUCT_SKU, orderStoreListModel.getProduct_sku());
        values.put(KEY_PRODUCT_NAME, orderStoreListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, orderStoreListModel.getPrice());
        values.put(KEY_PRODUCT_CATAGORY_DISCOUNT, orderStoreListModel.getCategory_discount());
        values.put(KEY_PRODUCT_BASIC_PRICE, orderStoreListModel.getProduct_new_price());
        values.put(KEY_PRODUCT_COST, orderStoreListModel.getCost());
        values.put(KEY_PRODUCT_TOTAL_PRICE, orderStoreListModel.getTotal_price());
        values.put(KEY_PRODUCT_SCHEME, orderStoreListModel.getProduct_scheme());
        values.put(KEY_PRODUCT_SCHEME_ID, orderStoreListModel.getProduct_scheme_id());
        values.put(KEY_PRODUCT_QUANTITY, orderStoreListModel.getProduct_quantity());
        values.put(KEY_PRODUCT_ATTRIBUTE, orderStoreListModel.getAttribute_name());
        values.put(KEY_PRODUCT_ID, orderStoreListModel.getProduct_id());
        // If insert or close throws, the stack trace is printed and the method still returns
        // normally, so the caller sees no error.
        try {
            db.insert(TABLE_STORE_LIST, null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Matches the variation id through a bound parameter; numeric affinity on the INTEGER column
     * lets "42" equal 42. Returns null when nothing matches, or the last matching row read when
     * several rows match.
     */
    public OrderPosmMarchantListModel getOrder(String variation_id) {
        String selectQuery = "SELECT * FROM " + TABLE_STORE_LIST + " WHERE " + KEY_PRODUCT_VARIATION_ID + " " + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(variation_id)});
        OrderPosmMarchantListModel orderStoreListModel = null;
        if (c.moveToFirst()) {
            do {
                orderStoreListModel = new OrderPosmMarchantListModel();
                orderStoreListModel.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                orderStoreListModel.setVariation_id(c.getInt(c.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                orderStoreListModel.setProduct_sku(c.getString(c.getColumnIndex(KEY_PRODUCT_SKU)));
                orderStoreListModel.setProduct_name(c.getString(c.getColumnIndex(KEY_PRODUCT_NAME)));
                // Both prices are stored as text, e.g. 9.99 as "9.99", and parsed back here; a
                // null or non-numeric value makes parseDouble throw.
                orderStoreListModel.setPrice(Double.parseDouble(c.getString(c.getColumnIndex(KEY_PRODUCT_PRICE))));
                // The category discount stays a string and is never parsed.
                orderStoreListModel.setCategory_discount(c.getString(c.getColumnIndex(KEY_PRODUCT_CATAGORY_DISCOUNT)));
                orderStoreListModel.setProduct_new_price(Double.parseDouble(c.getString(c.getColumnIndex(KEY_PRODUCT_BASIC_PRICE))));
                orderStoreListModel.setCost(c.getString(c.getColumnIndex(KEY_PRODUCT_COST)));
                orderStoreListModel.setTotal_price(c.getString(c.getColumnIndex(KEY_PRODUCT_TOTAL_PRICE)));
                orderStoreListModel.setProduct_scheme(c.getString(c.getColumnIndex(KEY_PRODUCT_SCHEME)));
                orderStoreListModel.setProduct_scheme_id(c.getString(c.getColumnIndex(KEY_PRODUCT_SCHEME_ID)));
                orderStoreListModel.setProduct_quantity(c.getString(c.getColumnIndex(KEY_PRODUCT_QUANTITY)));
                orderStoreListModel.setAttribute_name(c.getString(c.getColumnIndex(KEY_PRODUCT_ATTRIBUTE)));
                orderStoreListModel.setProduct_id(c.getString(c.getColumnIndex(KEY_PRODUCT_ID)));
            } while (c.moveToNext());
        }
        // Only the cursor is closed; the database handle stays open.
        c.close();
        return orderStoreListModel;
    }


    /**
     * Builds one new model per row, in whatever order SQLite returns them; with no rows the result
     * is an empty list.
     */
    public List<OrderPosmMarchantListModel> getAllOrderList() {
        List<OrderPosmMarchantListModel> storeList = new ArrayList<OrderPosmMarchantListModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_STORE_LIST;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                OrderPosmMarchantListModel orderStoreListModel = new OrderPosmMarchantListModel();
                orderStoreListModel.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                orderStoreListModel.setVariation_id(c.getInt(c.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                orderStoreListModel.setProduct_sku(c.getString(c.getColumnIndex(KEY_PRODUCT_SKU)));
                orderStoreListModel.setProduct_name(c.getString(c.getColumnIndex(KEY_PRODUCT_NAME)));
                orderStoreListModel.setPrice(Double.parseDouble(c.getString(c.getColumnIndex(KEY_PRODUCT_PRICE))));
                orderStoreListModel.setCategory_discount(c.getString(c.getColumnIndex(KEY_PRODUCT_CATAGORY_DISCOUNT)));
                // Like the price, the product_new_price column must hold a number, or the whole
                // listing fails with an exception.
                orderStoreListModel.setProduct_new_price(Double.parseDouble(c.getString(c.getColumnIndex(KEY_PRODUCT_BASIC_PRICE))));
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
     * Runs a full SELECT and returns the cursor's row count, which is 0 when the table is empty.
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
     * Rewrites every column except id in the row whose id equals the model's id. The return value
     * is 1 when that row exists and 0 otherwise, so a model that was never read back from the
     * table changes nothing.
     */
    public int updateOrderList(OrderPosmMarchantListModel orderStoreListModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_PRODUCT_SKU, orderStoreListModel.getProduct_sku());
        values.put(KEY_PRODUCT_VARIATION_ID, orderStoreListModel.getVariation_id());
        values.put(KEY_PRODUCT_NAME, orderStoreListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, orderStoreListModel.getPrice());
        values.put(KEY_PRODUCT_CATAGORY_DISCOUNT, orderStoreListModel.getCategory_discount());
        values.put(KEY_PRODUCT_BASIC_PRICE, orderStoreListModel.getProduct_new_price());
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
     * Deletes by primary key; an unknown id removes nothing.
     */
    public void deleteOrder(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STORE_LIST, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }


    /**
     * Clears all rows through raw SQL while keeping the table.
     */
    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "delete from " + TABLE_STORE_LIST;
        db.execSQL(query);
        db.close();
    }

    /**
     * Does not drop the table: a null where clause makes delete remove every row, which has the
     * same effect as deleteTableRecord.
     */
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STORE_LIST, null, null);
        db.close();
    }

}
