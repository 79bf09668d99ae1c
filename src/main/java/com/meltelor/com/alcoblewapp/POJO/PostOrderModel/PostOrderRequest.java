/*
 * Holds an order upload payload and converts it to and from JSON with Gson, using each Java field
 * name as its JSON key. A request carries an access token, a numeric user id and a list of stock
 * entries. Each stock entry has outlet, date and jump-call strings plus a list of cart items with
 * product id and qty. Because serializeNulls is set, unset object fields are written as explicit
 * nulls rather than left out.
 */
package com.meltelor.com.alcoblewapp.POJO.PostOrderModel;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class PostOrderRequest implements Serializable {
    private String access_token;
    private int user_id;
    private ArrayList<StockData> stock_log;

    /**
     * A new Gson is built on each call, and an unset user_id is written as 0 because an int field
     * cannot hold null.
     */
    public String serialize() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

    /**
     * A null input string returns null. Keys missing from the JSON leave fields at their defaults
     * (null, or 0 for the ints), and keys with no matching field are ignored.
     */
    public static PostOrderRequest create(String jsonString) {
        return new GsonBuilder().serializeNulls().create().fromJson(jsonString, PostOrderRequest.class);
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public ArrayList<StockData> getStock_log() {
        return stock_log;
    }

    public void setStock_log(ArrayList<StockData> stock_log) {
        this.stock_log = stock_log;
    }

    public static class StockData {
        private String outlet_id;
        private String upload_date;
        private String jump_call;
        private ArrayList<CartItems> product_items;

        public String getOutlet_id() {
            return outlet_id;
        }

        public void setOutlet_id(String outlet_id) {
            this.outlet_id = outlet_id;
        }

        public String getUpload_date() {
            return upload_date;
        }

        public void setUpload_date(String upload_date) {
            this.upload_date = upload_date;
        }

        public String getJump_call() {
            return jump_call;
        }

        public void setJump_call(String jump_call) {
            this.jump_call = jump_call;
        }

        public ArrayList<CartItems> getProduct_items() {
            return product_items;
        }

        public void setProduct_items(ArrayList<CartItems> product_items) {
            this.product_items = product_items;
        }
    }

    /**
     * Gson also writes inherited fields, so each cart item carries outlet_id, upload_date,
     * jump_call and product_items keys, sent as null when unused. Gson throws if a field added
     * here has the same name as a field in StockData.
     */
    public static class CartItems extends StockData {
        private int product_id;
        private int qty;

        public int getProduct_id() {
            return product_id;
        }

        // The quantity is sent as "qty" in the JSON payload.
        public int getProduct_quantity() {
            return qty;
        }

        public void setProduct_quantity(int qty) {
            this.qty = qty;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }
    }
}
