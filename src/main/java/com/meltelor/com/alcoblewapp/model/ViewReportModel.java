/*
 * Holds one executive's names and activity count as strings, set and read through plain accessors.
 */
package com.meltelor.com.alcoblewapp.model;

/**
 * One executive row of the view-report list (get-executive-activities-count).
 */
public class ViewReportModel {
    private String first_name;
    private String last_name;
    private String user_name;
    /**
     * The count is text, not an int, so sorting on it compares characters and puts "10" before "9"
     * unless it is parsed first.
     */
    private String user_count;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }
}
