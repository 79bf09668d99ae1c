package com.meltelor.com.alcoblewapp.POJO.MeetingModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-meeting-logs. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class SaveMeetingPlannerResponse implements Serializable {

    private SaveMeetingPlannerResponseHeader header;

    public SaveMeetingPlannerResponseHeader getHeader() {
        return header;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static SaveMeetingPlannerResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveMeetingPlannerResponse.class);
    }

    public static class SaveMeetingPlannerResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
