/*
 * Carries a meeting or order history entry as six public String fields, each mirrored by a getter
 * and setter. It implements Serializable so whole instances can pass through Java serialization.
 */
package com.meltelor.com.alcoblewapp.model;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, the JVM derives the version from the fields and methods.
 * Changing any of them makes previously serialized instances fail to deserialize.
 */
public class MeetingHistoryModel implements Serializable {
    /**
     * The fields are public, so reads and writes can skip the accessors entirely. No accessor adds
     * any logic of its own.
     */
    public String meeting_with_user;
    public String getMeeting_with_user() {
        return meeting_with_user;
    }
    public void setMeeting_with_user(String meeting_with_user) {
        this.meeting_with_user = meeting_with_user;
    }
    public String logo_path;
    public String getLogo_path() {
        return logo_path;
    }
    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }
    public String order_id;
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String company_name;
    public String getCompany_name() {
        return company_name;
    }
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public String remarks;
    public String getRemarks() {
        return remarks;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    /**
     * order_at is kept as raw text; nothing here parses it as a date or time.
     */
    public String order_at;
    public String getOrder_at() {
        return order_at;
    }
    public void setOrder_at(String order_at) {
        this.order_at = order_at;
    }

}
