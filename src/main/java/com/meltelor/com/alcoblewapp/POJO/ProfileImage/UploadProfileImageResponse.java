/*
 * Maps a JSON reply onto objects with Gson, using field names as keys: a header holding a boolean
 * status and a body holding profile_pic and message strings. serialize writes it back out with
 * nulls kept.
 */
package com.meltelor.com.alcoblewapp.POJO.ProfileImage;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class UploadProfileImageResponse implements Serializable {
 private UploadProfileImageHeader header;
    private ProfileBody body;

public String serialize() {
    return new GsonBuilder().serializeNulls().create().toJson(this);
}
    /**
     * A null input string returns null, and a missing header or body key leaves that field null,
     * so callers should check it before reading.
     */
    public static UploadProfileImageResponse create(String jsonString) {
        return new GsonBuilder().serializeNulls().create().fromJson(jsonString, UploadProfileImageResponse.class);
    }

    public UploadProfileImageHeader getHeader() {
        return header;
    }

    public void setHeader(UploadProfileImageHeader header) {
        this.header = header;
    }

    public ProfileBody getBody() {
        return body;
    }

    public void setBody(ProfileBody body) {
        this.body = body;
    }

    public class UploadProfileImageHeader {
        /**
         * Left false when the status key is absent, so a missing flag cannot be told apart from an
         * explicit false.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    public class ProfileBody {
        private String profile_pic;
        private String message;

        // The image URL arrives in the "profile_pic" field.
        public String getProfile_image_url() {
            return profile_pic;
        }

        public void setProfile_image_url(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
