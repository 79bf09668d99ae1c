/*
 * Shows an animated splash screen through the AwesomeSplash base class and then routes to the next
 * screen. The base class calls initSplash to set the reveal, logo, path and title animation
 * settings. It then calls animationsFinished, which reads the saved login status from
 * SessionManager and opens the dashboard when logged in, or the login screen otherwise. On
 * Lollipop and later, the status and navigation bars are first tinted to the splash background
 * colour.
 */
package com.meltelor.com.alcoblewapp.animation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.activity.LoginActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public class FirstAnimation extends AwesomeSplash {
    @Override
    public void initSplash(ConfigSplash configSplash) {

        // The bar colour calls need API 21, so they run only on Lollipop or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindowcolor();
        }

        //Customize Circular Reveal
        configSplash.setBackgroundColor(R.color.Wheat); //any color you want form colors.xml
        // Durations are in milliseconds, so the reveal and logo animations each take 2 seconds and
        // the path and title steps 3 seconds.
        configSplash.setAnimCircularRevealDuration(2000); //int ms
        configSplash.setRevealFlagX(4);
        configSplash.setRevealFlagY(2);

        //Customize Logo
        configSplash.setLogoSplash(R.drawable.meltelor_logo); //or any other drawable
        configSplash.setAnimLogoSplashDuration(2000); //int ms
        configSplash.setAnimLogoSplashTechnique(Techniques.Bounce); //choose one form Techniques


        //Customize Path
        configSplash.setOriginalHeight(400);
        configSplash.setOriginalWidth(400);
        configSplash.setAnimPathStrokeDrawingDuration(3000);
        configSplash.setPathSplashStrokeSize(3);
        configSplash.setPathSplashStrokeColor(R.color.back2); //any color you want form colors.xml
        configSplash.setAnimPathFillingDuration(3000);
        configSplash.setPathSplashFillColor(R.color.Wheat); //path object filling color


        //Customize Title
        configSplash.setTitleSplash("");
        configSplash.setTitleTextColor(R.color.colorPrimary);
        configSplash.setTitleTextSize(20f); //float value
        configSplash.setAnimTitleDuration(3000);
        configSplash.setAnimTitleTechnique(Techniques.FlipInX);
        configSplash.setTitleFont("fonts/njnaruto.ttf"); //provide string to your font located in assets/fonts/

    }

    @Override
    public void animationsFinished() {
        boolean _login = new SessionManager(FirstAnimation.this).getLoginStatus();
        // Go to next screen....
        if (_login == true) {
            Intent intent_sendrequest = new Intent(this, DashboardMainActivity.class);
            startActivity(intent_sendrequest);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_left);
            finish();

        } else {
            Intent intent_sendrequest = new Intent(this, LoginActivity.class);
            startActivity(intent_sendrequest);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_left);
            finish();


        }
    }

    /**
     * NewApi is suppressed because the only caller checks for Lollipop first.
     */
    @SuppressLint("NewApi")
    private void getWindowcolor() {
        // The translucent-status flag must be cleared and the system-bar-backgrounds flag set, or
        // the window does not draw the colours set below.
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.Wheat));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.Wheat));
    }
}
