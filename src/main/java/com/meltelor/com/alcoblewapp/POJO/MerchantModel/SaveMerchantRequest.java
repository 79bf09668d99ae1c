/*
 * Holds a request body made of an access token, a user id and a list of entries, and converts it
 * to and from JSON with Gson. Callers fill the object through setters and call serialize to get
 * the text to send; create does the reverse and rebuilds the object, nested list included, from
 * such text. Each entry has twenty-one s_q fields, twelve p_q fields and seven more strings, all
 * plain Strings with no checks. Every JSON key is the Java field name, and unset fields are
 * written as explicit null rather than left out.
 */
package com.meltelor.com.alcoblewapp.POJO.MerchantModel;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson reads and writes this class by reflection over its private fields, so each field name below
 * is also its JSON key; renaming a getter does not matter to Gson, but renaming a field changes
 * the key on the wire.
 */
public class SaveMerchantRequest implements Serializable {

    /**
     * A fresh Gson is built on each call, and serializeNulls keeps unset fields: a request with
     * only user_id set still yields the keys access_token and question_logs, each with the value
     * null, rather than omitting them.
     */
    public String serialize() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

    /**
     * Inverse of serialize: keys absent from the JSON leave their fields null, unknown keys are
     * ignored, and a null or empty string gives back null rather than an object; malformed JSON
     * makes Gson throw JsonSyntaxException.
     */
    public static SaveMerchantRequest create(String json) {
        return new GsonBuilder().serializeNulls().create().fromJson(json, SaveMerchantRequest.class);
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show up in the next
     * serialize; it is null until it is set or read from JSON.
     */
    public ArrayList<SaveAttandencetemsMe> getQuestion_logs() {
        return question_logs;
    }

    public void setQuestion_logs(ArrayList<SaveAttandencetemsMe> question_logs) {
        this.question_logs = question_logs;
    }

    /**
     * Sent as-is in the JSON body next to user_id; nothing here checks either value.
     */
    private String access_token;
    private String user_id;
    /**
     * Each element becomes one JSON object in an array under question_logs; an empty list is
     * written as [] while a null list is written as null.
     */
    private ArrayList<SaveAttandencetemsMe> question_logs;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * One entry of question_logs. Gson builds it through the implicit no-argument constructor, and
     * every field starts null, so any value that is never set is sent as null.
     */
    public static class SaveAttandencetemsMe {

        /**
         * The twenty-one s_q fields are serialized under keys s_q1 to s_q21; the number is part of
         * the key, so s_q1 and s_q10 are separate keys.
         */
        private String s_q1;
        private String s_q2;
        private String s_q3;
        private String s_q4;
        private String s_q5;
        private String s_q6;
        private String s_q7;
        private String s_q8;
        private String s_q9;
        private String s_q10;
        private String s_q11;
        private String s_q12;
        private String s_q13;
        private String s_q14;
        private String s_q15;
        private String s_q16;
        private String s_q17;
        private String s_q18;
        private String s_q19;
        private String s_q20;
        private String s_q21;

        public String getS_q1() {
            return s_q1;
        }

        public void setS_q1(String s_q1) {
            this.s_q1 = s_q1;
        }

        public String getS_q2() {
            return s_q2;
        }

        public void setS_q2(String s_q2) {
            this.s_q2 = s_q2;
        }

        public String getS_q3() {
            return s_q3;
        }

        public void setS_q3(String s_q3) {
            this.s_q3 = s_q3;
        }

        public String getS_q4() {
            return s_q4;
        }

        public void setS_q4(String s_q4) {
            this.s_q4 = s_q4;
        }

        public String getS_q5() {
            return s_q5;
        }

        public void setS_q5(String s_q5) {
            this.s_q5 = s_q5;
        }

        public String getS_q6() {
            return s_q6;
        }

        public void setS_q6(String s_q6) {
            this.s_q6 = s_q6;
        }

        public String getS_q7() {
            return s_q7;
        }

        public void setS_q7(String s_q7) {
            this.s_q7 = s_q7;
        }

        public String getS_q8() {
            return s_q8;
        }

        public void setS_q8(String s_q8) {
            this.s_q8 = s_q8;
        }

        public String getS_q9() {
            return s_q9;
        }

        public void setS_q9(String s_q9) {
            this.s_q9 = s_q9;
        }

        public String getS_q10() {
            return s_q10;
        }

        public void setS_q10(String s_q10) {
            this.s_q10 = s_q10;
        }

        public String getS_q11() {
            return s_q11;
        }

        public void setS_q11(String s_q11) {
            this.s_q11 = s_q11;
        }

        public String getS_q12() {
            return s_q12;
        }

        public void setS_q12(String s_q12) {
            this.s_q12 = s_q12;
        }

        public String getS_q13() {
            return s_q13;
        }

        public void setS_q13(String s_q13) {
            this.s_q13 = s_q13;
        }

        public String getS_q14() {
            return s_q14;
        }

        public void setS_q14(String s_q14) {
            this.s_q14 = s_q14;
        }

        public String getS_q15() {
            return s_q15;
        }

        public void setS_q15(String s_q15) {
            this.s_q15 = s_q15;
        }

        public String getS_q16() {
            return s_q16;
        }

        public void setS_q16(String s_q16) {
            this.s_q16 = s_q16;
        }

        public String getS_q17() {
            return s_q17;
        }

        public void setS_q17(String s_q17) {
            this.s_q17 = s_q17;
        }

        public String getS_q18() {
            return s_q18;
        }

        public void setS_q18(String s_q18) {
            this.s_q18 = s_q18;
        }

        public String getS_q19() {
            return s_q19;
        }

        public void setS_q19(String s_q19) {
            this.s_q19 = s_q19;
        }

        public String getS_q20() {
            return s_q20;
        }

        public void setS_q20(String s_q20) {
            this.s_q20 = s_q20;
        }

        public String getS_q21() {
            return s_q21;
        }

        public void setS_q21(String s_q21) {
            this.s_q21 = s_q21;
        }

        /**
         * The twelve p_q fields follow the same rule, keyed p_q1 to p_q12, and are independent of
         * the s_q ones: setting s_q3 leaves p_q3 null.
         */
        private String p_q1;
        private String p_q2;
        private String p_q3;
        private String p_q4;
        private String p_q5;
        private String p_q6;
        private String p_q7;
        private String p_q8;
        private String p_q9;
        private String p_q10;
        private String p_q11;
        private String p_q12;
        /**
         * upload_date and the fields after it are plain strings; no format is parsed or checked,
         * so whatever text is set is what the JSON carries.
         */
        private String upload_date;
        private String jump_call;
        private String type;
        private String campaign_id;
        private String remarks;
        private String image;
        private String outlet_id;

        public String getP_q1() {
            return p_q1;
        }

        public void setP_q1(String p_q1) {
            this.p_q1 = p_q1;
        }

        public String getP_q2() {
            return p_q2;
        }

        public void setP_q2(String p_q2) {
            this.p_q2 = p_q2;
        }

        public String getP_q3() {
            return p_q3;
        }

        public void setP_q3(String p_q3) {
            this.p_q3 = p_q3;
        }

        public String getP_q4() {
            return p_q4;
        }

        public void setP_q4(String p_q4) {
            this.p_q4 = p_q4;
        }

        public String getP_q5() {
            return p_q5;
        }

        public void setP_q5(String p_q5) {
            this.p_q5 = p_q5;
        }

        public String getP_q6() {
            return p_q6;
        }

        public void setP_q6(String p_q6) {
            this.p_q6 = p_q6;
        }

        public String getP_q7() {
            return p_q7;
        }

        public void setP_q7(String p_q7) {
            this.p_q7 = p_q7;
        }

        public String getP_q8() {
            return p_q8;
        }

        public void setP_q8(String p_q8) {
            this.p_q8 = p_q8;
        }

        public String getP_q9() {
            return p_q9;
        }

        public void setP_q9(String p_q9) {
            this.p_q9 = p_q9;
        }

        public String getP_q10() {
            return p_q10;
        }

        public void setP_q10(String p_q10) {
            this.p_q10 = p_q10;
        }

        public String getP_q11() {
            return p_q11;
        }

        public void setP_q11(String p_q11) {
            this.p_q11 = p_q11;
        }

        public String getP_q12() {
            return p_q12;
        }

        public void setP_q12(String p_q12) {
            this.p_q12 = p_q12;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCampaign_id() {
            return campaign_id;
        }

        public void setCampaign_id(String campaign_id) {
            this.campaign_id = campaign_id;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * outlet_id is held on each entry, not on the request, so one request can carry entries
         * for different outlets.
         */
        public String getOutlet_id() {
            return outlet_id;
        }

        public void setOutlet_id(String outlet_id) {
            this.outlet_id = outlet_id;
        }
    }
}
