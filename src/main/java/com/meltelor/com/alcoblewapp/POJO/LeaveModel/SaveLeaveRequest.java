/*
 * Packs the session values and a batch of leave entries into one object, which serialize writes as
 * the save-leave-logs JSON body. Setters only store their arguments and nothing is checked, so
 * dates and types go out exactly as the caller formats them.
 */
package com.meltelor.com.alcoblewapp.POJO.LeaveModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of save-leave-logs. Gson writes the field names as the JSON keys, unset fields as null.
 */
public class SaveLeaveRequest implements Serializable {
    private String access_token;
    private String user_id;
    /**
     * Left unset, this key goes out as null; an empty list goes out as [].
     */
    private ArrayList<SaveLeaveMe> leave_log;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setLeave_log(ArrayList<SaveLeaveMe> leave_log) {
        this.leave_log = leave_log;
    }

    /**
     * Builds a new Gson on each call. The output carries every field, nulls included, with each
     * entry written as a JSON object inside leave_log.
     */
    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    /**
     * One entry per queued leave application.
     */
    public static class SaveLeaveMe {
        private String leave_type;
        /**
         * start_date and end_date are plain strings, and nothing here checks their order.
         */
        private String start_date;
        private String end_date;
        private String remarks;
        private String upload_date;
        private String leave_mode;

        public void setLeave_type(String leave_type) {
            this.leave_type = leave_type;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setUpload_date(String upload_date) {
            this.upload_date = upload_date;
        }

        public void setLeave_mode(String leave_mode) {
            this.leave_mode = leave_mode;
        }
    }
}
