/*
 * Collects the session values and a list of pending feedback entries, and serialize turns the
 * whole object into the JSON body in one call. Nothing is validated: each setter only stores its
 * argument, and serialize reads the fields as they are at the moment it is called.
 */
package com.meltelor.com.alcoblewapp.POJO.FeedBackModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of save-feedback-logs. Gson writes the field names as the JSON keys, unset fields as
 * null.
 */
public class SaveFeedBackRequest implements Serializable {
    private String access_token;
    private String user_id;
    /**
     * The JSON key is feedBack_log, with the capital B exactly as written. Left unset it is sent
     * as null, while an empty list is sent as [].
     */
    private ArrayList<SaveFeedBackMe> feedBack_log;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Keeps the list reference, so entries added to that list after this call still appear when
     * serialize runs.
     */
    public void setFeedBack_log(ArrayList<SaveFeedBackMe> feedBack_log) {
        this.feedBack_log = feedBack_log;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    /**
     * One entry per queued feedback.
     */
    public static class SaveFeedBackMe {
        private String outlet_id;
        private String title;
        private String remarks;
        private String jump_call;
        private String upload_date;
        private String upload_image;
        private String feedback_type;

        public void setOutlet_id(String outlet_id) {
            this.outlet_id = outlet_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setJump_call(String jump_call) {
            this.jump_call = jump_call;
        }

        public void setUpload_date(String upload_date) {
            this.upload_date = upload_date;
        }

        public void setUpload_image(String upload_image) {
            this.upload_image = upload_image;
        }

        public void setFeedback_type(String feedback_type) {
            this.feedback_type = feedback_type;
        }
    }
}
