/*
 * Builds a JSON payload with Gson from an access token, a numeric user id, four image strings, an
 * upload date, a jump call and an outlet id, plus three lists: comptitor_items, posm_log and
 * visual_log. StockData is the base entry, holding an image, a brand id, an outlet id, five blue_
 * size strings and a jump call. CartItems adds competitor id, brand id and value, and PosmData
 * adds its own outlet and brand ids with four image and four value strings. Since both subclasses
 * extend StockData and serializeNulls is on, every CartItems and PosmData element carries all
 * StockData keys, written as null where unset. Several accessors have names that differ from their
 * fields, and the JSON key always follows the field name.
 */
package com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class PostSelfPosmRequest implements Serializable {
    private String access_token;
    private int user_id;
    private String image_1;
    private String image_2;
    private String image_3;
    private String image_4;
    private String upload_date;
    private String jump_call;
    private String outlet_id;
    /**
     * Set through setProduct_items and read through getProduct_items, so renaming this field
     * changes the JSON key even though no accessor name changes.
     */
    private ArrayList<CartItems> comptitor_items;
    private ArrayList<PosmData> posm_log;

    /**
     * Reached only through getStock_log and setStock_log, so the key in the output is visual_log,
     * not stock_log.
     */
    private ArrayList<StockData> visual_log;

    public ArrayList<PosmData> getPosm_log() {
        return posm_log;
    }

    public void setPosm_log(ArrayList<PosmData> posm_log) {
        this.posm_log = posm_log;
    }

    // Competitor entries are sent as "comptitor_items".
    public ArrayList<CartItems> getProduct_items() {
        return comptitor_items;
    }

    public void setProduct_items(ArrayList<CartItems> product_items) {
        this.comptitor_items = product_items;
    }

    /**
     * A new Gson is built per call. An unset user_id is written as 0, while unset lists and
     * strings are written as null.
     */
    public String serialize() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

    /**
     * A null input string returns null. For posm_log and comptitor_items, Gson creates the
     * subclass instance, so StockData keys found in the same JSON element fill the inherited
     * fields as well.
     */
    public static PostSelfPosmRequest create(String jsonString) {
        return new GsonBuilder().serializeNulls().create().fromJson(jsonString, PostSelfPosmRequest.class);
    }

    public String getImage_1() {
        return image_1;
    }

    public void setImage_1(String image_1) {
        this.image_1 = image_1;
    }

    public String getImage_2() {
        return image_2;
    }

    public void setImage_2(String image_2) {
        this.image_2 = image_2;
    }

    public String getImage_3() {
        return image_3;
    }

    public void setImage_3(String image_3) {
        this.image_3 = image_3;
    }

    public String getImage_4() {
        return image_4;
    }

    public void setImage_4(String image_4) {
        this.image_4 = image_4;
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

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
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

    // Stock entries are sent as "visual_log".
    public ArrayList<StockData> getStock_log() {
        return visual_log;
    }

    public void setStock_log(ArrayList<StockData> stock_log) {
        this.visual_log = stock_log;
    }

    /**
     * None of these field names clash with StockData's. Gson throws when a class and its
     * superclass declare fields with the same name, so new fields here must avoid the names used
     * in StockData.
     */
    public static class CartItems extends StockData {
        private String competitior_id;
        private String com_brand_id;
        private String value;

        public String getCompetitior_id() {
            return competitior_id;
        }

        public void setCompetitior_id(String competitior_id) {
            this.competitior_id = competitior_id;
        }

        public String getCom_brand_id() {
            return com_brand_id;
        }

        public void setCom_brand_id(String com_brand_id) {
            this.com_brand_id = com_brand_id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Base type for all three lists. Every field is a String, so ids and size counts go out as
     * quoted strings, and the leading underscore is part of the _outlet_id key.
     */
    public static class StockData {
        private String image;
        private String brand_id;
        private String _outlet_id;
        private String blue_nip;
        private String blue_quart;
        private String blue_pint;
        private String blue_60ml;
        private String blue_90ml;

        public String getBlue_90ml() {
            return blue_90ml;
        }

        public void setBlue_90ml(String blue_90ml) {
            this.blue_90ml = blue_90ml;
        }

        public String getBlue_60ml() {
            return blue_60ml;
        }

        public void setBlue_60ml(String blue_60ml) {
            this.blue_60ml = blue_60ml;
        }

        /**
         * Declared among the accessors but serialized like the other fields under the key
         * jump_call. The top-level request has a separate jump_call of its own, and the two do not
         * collide because they sit on different JSON objects.
         */
        private String jump_call;

        public void setJump_call(String jump_call) {
            this.jump_call = jump_call;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBlue_quart() {
            return blue_quart;
        }

        public void setBlue_quart(String blue_quart) {
            this.blue_quart = blue_quart;
        }

        public String getBlue_pint() {
            return blue_pint;
        }

        public void setBlue_pint(String blue_pint) {
            this.blue_pint = blue_pint;
        }

        public String getBlue_nip() {
            return blue_nip;
        }

        public void setBlue_nip(String blue_nip) {
            this.blue_nip = blue_nip;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String get_outlet_id() {
            return _outlet_id;
        }

        public void set_outlet_id(String _outlet_id) {
            this._outlet_id = _outlet_id;
        }

        /**
         * Each element has its own jump_call, separate from the request-level one. Setting one
         * does not set the other.
         */
        public String getJump_call() {
            return jump_call;
        }
    }

    /**
     * Carries both posm_outlet_id and the inherited _outlet_id as two separate keys that the code
     * never links, so setting one leaves the other null in the output. The same rule against
     * duplicate field names applies as for CartItems.
     */
    public static class PosmData extends StockData {
        private String posm_outlet_id;
        private String posm_brand_id;
        /**
         * These four image strings pair with the four _val strings below, one pair each for strip,
         * poster, main brand and dangler. Each is set and serialized on its own.
         */
        private String strip_img;
        private String poster_img;
        private String main_brand_img;
        private String dangler_img;
        private String strip_val;
        private String poster_val;
        private String main_brand_val;
        private String dangler_val;


        public String getPosm_outlet_id() {
            return posm_outlet_id;
        }

        public void setPosm_outlet_id(String posm_outlet_id) {
            this.posm_outlet_id = posm_outlet_id;
        }

        public String getPosm_brand_id() {
            return posm_brand_id;
        }

        public void setPosm_brand_id(String posm_brand_id) {
            this.posm_brand_id = posm_brand_id;
        }

        public String getStrip_img() {
            return strip_img;
        }

        public void setStrip_img(String strip_img) {
            this.strip_img = strip_img;
        }

        public String getPoster_img() {
            return poster_img;
        }

        public void setPoster_img(String poster_img) {
            this.poster_img = poster_img;
        }

        public String getMain_brand_img() {
            return main_brand_img;
        }

        public void setMain_brand_img(String main_brand_img) {
            this.main_brand_img = main_brand_img;
        }

        public String getDangler_img() {
            return dangler_img;
        }

        public void setDangler_img(String dangler_img) {
            this.dangler_img = dangler_img;
        }

        public String getStrip_val() {
            return strip_val;
        }

        public void setStrip_val(String strip_val) {
            this.strip_val = strip_val;
        }

        public String getPoster_val() {
            return poster_val;
        }

        public void setPoster_val(String poster_val) {
            this.poster_val = poster_val;
        }

        public String getMain_brand_val() {
            return main_brand_val;
        }

        public void setMain_brand_val(String main_brand_val) {
            this.main_brand_val = main_brand_val;
        }

        public String getDangler_val() {
            return dangler_val;
        }

        public void setDangler_val(String dangler_val) {
            this.dangler_val = dangler_val;
        }
    }
}
