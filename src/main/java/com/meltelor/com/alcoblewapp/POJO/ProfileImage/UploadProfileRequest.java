package com.meltelor.com.alcoblewapp.POJO.ProfileImage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Request body of save-user-profile; image is the Base64 picture. Gson writes the field names as the
 * JSON keys, unset fields as null.
 */
public class UploadProfileRequest implements Serializable {
    private String access_token;
    private String user_id;
    private String image;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
