/*
 * Holds one record as plain mutable state: an integer _id, six descriptive strings, 21 s_q
 * answers, 13 p_q answers and seven gps strings. Values come in through the 47-argument
 * constructor or the per-field setters and go out unchanged through the matching getters. Nothing
 * is parsed, validated or derived, so every text field stays exactly as the caller gave it, null
 * included. The _id is kept apart from the rest and is written only by set_id.
 */
package com.meltelor.com.alcoblewapp.POJO;

public class QuestionModel {

    /**
     * No constructor assigns this, so it stays 0 until set_id is called, and an explicit 0 cannot
     * be told apart from an unset value.
     */
    private int _id;
    private String outlet_id;
    /**
     * date and date_time are separate strings; nothing here keeps them consistent, so that is up
     * to the caller.
     */
    private String date;
    private String date_time;
    private String jump_call;
    private String flag;
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String type;
    /**
     * Twenty-one s_q slots, each a separate field with its own getter and setter rather than an
     * array, so adding a slot means a new field, a new accessor pair and a new constructor
     * parameter.
     */
    private String s_q1, s_q2, s_q3, s_q4, s_q5, s_q6, s_q7, s_q8, s_q9, s_q10, s_q11, s_q12, s_q13, s_q14, s_q15, s_q16,
            s_q17,s_q18, s_q19, s_q20, s_q21;
    /**
     * Thirteen p_q slots, following the same one-field-per-slot pattern as s_q.
     */
    private String p_q1, p_q2, p_q3, p_q4, p_q5, p_q6, p_q7, p_q8, p_q9, p_q10, p_q11, p_q12, p_q13;
    /**
     * Location values, coordinates included, are strings, so number format and precision come from
     * whoever sets them and are not checked here.
     */
    private String gps_latitude, gps_longitude, gps_date_time, gps_area, gps_sub_area, gps_city, gps_state;


    /**
     * Leaves every String null and _id 0; fields are then filled one at a time through the
     * setters.
     */
    public QuestionModel(){

    }

    /**
     * Takes 47 String arguments in field order: six header values, s_q1 to s_q21, p_q1 to p_q13,
     * then the seven gps values. Because every parameter is a String, passing two in the wrong
     * order compiles cleanly and silently swaps fields. _id is not a parameter and stays 0.
     */
    public QuestionModel(String outlet_id, String date,String date_time, String jump_call, String flag,String type, String s_q1, String s_q2, String s_q3,
                         String s_q4, String s_q5, String s_q6, String s_q7, String s_q8, String s_q9, String s_q10,
                         String s_q11, String s_q12, String s_q13, String s_q14, String s_q15, String s_q16, String s_q17,
                         String s_q18, String s_q19, String s_q20, String s_q21, String p_q1, String p_q2, String p_q3, String p_q4,
                         String p_q5, String p_q6, String p_q7, String p_q8, String p_q9, String p_q10, String p_q11,
                         String p_q12, String p_q13, String gps_latitude, String gps_longitude, String gps_date_time,
                         String gps_area, String gps_sub_area, String gps_city, String gps_state) {
        // Plain reference assignment, so null arguments are stored as null.
        this.outlet_id = outlet_id;
        this.date = date;
        this.date_time = date_time;
        this.jump_call = jump_call;
        this.flag = flag;
        this.type = type;
        // The s_q parameters map one-to-one onto the s_q fields with the same numbering.
        this.s_q1 = s_q1;
        this.s_q2 = s_q2;
        this.s_q3 = s_q3;
        this.s_q4 = s_q4;
        this.s_q5 = s_q5;
        this.s_q6 = s_q6;
        this.s_q7 = s_q7;
        this.s_q8 = s_q8;
        this.s_q9 = s_q9;
        this.s_q10 = s_q10;
        this.s_q11 = s_q11;
        this.s_q12 = s_q12;
        this.s_q13 = s_q13;
        this.s_q14 = s_q14;
        this.s_q15 = s_q15;
        this.s_q16 = s_q16;
        this.s_q17 = s_q17;
        this.s_q18 = s_q18;
        this.s_q19 = s_q19;
        this.s_q20 = s_q20;
        this.s_q21 = s_q21;
        // The p_q numbering restarts at 1 after s_q21 rather than continuing at 22.
        this.p_q1 = p_q1;
        this.p_q2 = p_q2;
        this.p_q3 = p_q3;
        this.p_q4 = p_q4;
        this.p_q5 = p_q5;
        this.p_q6 = p_q6;
        this.p_q7 = p_q7;
        this.p_q8 = p_q8;
        this.p_q9 = p_q9;
        this.p_q10 = p_q10;
        this.p_q11 = p_q11;
        this.p_q12 = p_q12;
        this.p_q13 = p_q13;
        // The gps values are assigned last, matching their place at the end of the parameter list.
        this.gps_latitude = gps_latitude;
        this.gps_longitude = gps_longitude;
        this.gps_date_time = gps_date_time;
        this.gps_area = gps_area;
        this.gps_sub_area = gps_sub_area;
        this.gps_city = gps_city;
        this.gps_state = gps_state;

    }
    public QuestionModel(int id, String outlet_id, String retailer_type, String business_start_date, String business_owner_name, int noOfQuestions) {
    }

    public int get_id() {
        return _id;
    }

    /**
     * This is the one place _id is written; there is no range check, so negative values or the
     * same id on two objects are accepted.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Returns date_time as stored, independent of getDate.
     */
    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getType() {
        return type;
    }

    /**
     * Accepts any string, null included, and replaces the previous value outright.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the stored text with no conversion, so callers must interpret the value themselves.
     */
    public String getJump_call() {
        return jump_call;
    }

    public void setJump_call(String jump_call) {
        this.jump_call = jump_call;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Each s_q getter returns only its own field; a null slot never falls back to a neighbouring
     * one.
     */
    public String getS_q1() {
        return s_q1;
    }

    /**
     * Overwrites rather than merges, so setS_q1(null) clears an earlier answer.
     */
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

    /**
     * s_q21 is the last s_q slot; the p_q slots that follow are independent fields, not a
     * continuation.
     */
    public String getS_q21() {
        return s_q21;
    }

    public void setS_q21(String s_q21) {
        this.s_q21 = s_q21;
    }

    /**
     * Returns p_q1 as stored; it is unrelated to s_q1 despite the shared number.
     */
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

    /**
     * p_q13 is the last p_q slot.
     */
    public String getP_q13() {
        return p_q13;
    }

    public void setP_q13(String p_q13) {
        this.p_q13 = p_q13;
    }

    /**
     * Returns the latitude as text, for example "12.5", which a caller must parse before using it
     * as a number.
     */
    public String getGps_latitude() {
        return gps_latitude;
    }

    public void setGps_latitude(String gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public String getGps_longitude() {
        return gps_longitude;
    }

    public void setGps_longitude(String gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    /**
     * A separate timestamp from date_time; nothing here checks that the two agree.
     */
    public String getGps_date_time() {
        return gps_date_time;
    }

    public void setGps_date_time(String gps_date_time) {
        this.gps_date_time = gps_date_time;
    }

    public String getGps_area() {
        return gps_area;
    }

    public void setGps_area(String gps_area) {
        this.gps_area = gps_area;
    }

    public String getGps_sub_area() {
        return gps_sub_area;
    }

    public void setGps_sub_area(String gps_sub_area) {
        this.gps_sub_area = gps_sub_area;
    }

    public String getGps_city() {
        return gps_city;
    }

    public void setGps_city(String gps_city) {
        this.gps_city = gps_city;
    }

    public String getGps_state() {
        return gps_state;
    }

    /**
     * Like every other setter, stores the reference as given with no trimming or validation.
     */
    public void setGps_state(String gps_state) {
        this.gps_state = gps_state;
    }
}
