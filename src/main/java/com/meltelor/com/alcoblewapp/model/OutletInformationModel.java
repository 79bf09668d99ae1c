/*
 * Keeps details about an outlet's contact person as seven Strings, including birthday, anniversary
 * and created dates stored as raw text. The dates are neither parsed nor checked, so any format,
 * empty or null value is accepted unchanged.
 */
package com.meltelor.com.alcoblewapp.model;

public class OutletInformationModel {
    private  String outlet_id;
    private String id;
    private String contact_person_name;
    private  String birthday_date;
    private String anniversary_date;
    private String created_date;
    private String jump_call;

    /**
     * The empty constructor leaves all seven fields null; callers then fill only the ones they
     * need.
     */
    public OutletInformationModel() {
    }

    /**
     * Parameters arrive as contact person name, birthday date, outlet id, id, anniversary date,
     * created date, jump call. The two ids sit in the middle, so their positions are easy to mix
     * up, and the compiler cannot tell them apart because both are Strings.
     */
    public OutletInformationModel(String contact_person_name, String birthday_date, String outlet_id, String id, String anniversary_date, String created_date, String jump_call) {
        this.contact_person_name = contact_person_name;
        this.birthday_date = birthday_date;
        this.outlet_id = outlet_id;
        this.id = id;
        this.anniversary_date = anniversary_date;
        this.created_date = created_date;
        this.jump_call=jump_call;
    }

    public OutletInformationModel(int user_id, String phn, String pass, String outlet_name, String id, int status) {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContact_person_name() {
        return contact_person_name;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getBirthday_date() {
        return birthday_date;
    }

    public void setBirthday_date(String birthday_date) {
        this.birthday_date = birthday_date;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getAnniversary_date() {
        return anniversary_date;
    }

    public void setAnniversary_date(String anniversary_date) {
        this.anniversary_date = anniversary_date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
    /**
     * jump_call is a String like every other field here; any flag or number it holds stays as
     * text.
     */
    public String getJump_call() {
        return jump_call;
    }
    public void setJump_call(String jump_call) {
        this.jump_call = jump_call;
    }
}
