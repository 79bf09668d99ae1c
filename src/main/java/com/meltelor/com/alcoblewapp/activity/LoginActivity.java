/*
 * Collects a user name and password, sends them as JSON through CustomVolley, and reads the reply
 * in a listener that either saves the returned fields to SessionManager and moves to the
 * dashboard, or shows the server's message. onCreate connects the button's validation to
 * loginRequest. The session must be filled before the dashboard opens.
 */
package com.meltelor.com.alcoblewapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meltelor.com.alcoblewapp.AppUtils.URLConstant;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in screen: posts user name and password to URL_LOGIN and, on success, stores the session
 * (user id, token, name, designation as HQ name, profile image) and opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity {

    EditText et_user_name, et_password;
    Button btn_login;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        sessionManager = new SessionManager(this);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = et_user_name.getText().toString().trim();
                // The user name is trimmed but the password is not, so spaces around the password
                // are sent as typed.
                String password = et_password.getText().toString();
                // Only the first empty field gets an error. If both are empty, only the user name
                // is flagged and no request is sent.
                if (userName.isEmpty()) {
                    et_user_name.setError("The user name field is required.");
                } else if (password.isEmpty()) {
                    et_password.setError("The password field is required.");
                } else {
                    loginRequest(userName, password);
                }
            }
        });
    }

    private void loginRequest(String userName, String password) {
        JSONObject loginRequest = new JSONObject();
        try {
            loginRequest.put("username", userName);
            loginRequest.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                try {
                    // optJSONObject gives null when body is missing or is not an object. The
                    // failure branch checks for this and shows an empty toast.
                    JSONObject body = response.optJSONObject("body");
                    // A missing header or status throws JSONException, which is caught below, so
                    // the user sees nothing.
                    if (response.getJSONObject("header").getBoolean("status")) {
                        // If user_id is missing, nothing is saved. If access_token alone is
                        // missing, the user id is already saved, but login status is not set.
                        sessionManager.setUserId(body.getString("user_id"));
                        sessionManager.setAccessToken(body.getString("access_token"));
                        // optString gives "" for absent keys.
                        sessionManager.setDisplayName(body.optString("display_name"));
                        sessionManager.setHQName(body.optString("designation"));
                        // A JSON null is stored as an empty string, not the text "null".
                        sessionManager.setProfileImageUrl(body.isNull("profile_image_url") ? "" : body.getString("profile_image_url"));
                        // Login status is set only after all the other fields have been written.
                        sessionManager.setLoginStatus(true);

                        Intent intent = new Intent(LoginActivity.this, DashboardMainActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so Back from the dashboard does not return
                        // here.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, body == null ? "" : body.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request failures show no message and leave the session unchanged.
            @Override
            public void onError(VolleyError error) {
            }
        };

        new CustomVolley(volleyListener, "Please Wait..", URLConstant.URL_LOGIN, loginRequest.toString(),
                null, null, null, null, this).execute();
    }
}
