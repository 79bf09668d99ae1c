// Stand-in for com.viksaa.sssplash's AwesomeSplash (the "AwesomeSplash" library, not served by any
// registry here). Written from the callers (animation/FirstAnimation, SecondAnimationActivity): an
// abstract activity that in onCreate builds a ConfigSplash, lets the subclass fill it through
// initSplash, shows the background colour, the logo and the title (in the asset font, when the
// asset is there) in a view built in code, animates logo and title with the androidanimations
// library (YoYo) for their configured durations, and after the longest configured duration calls
// animationsFinished() once, on the UI thread. No circular reveal and no SVG path are drawn.
package com.viksaa.sssplash.lib.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finished = new Runnable() {
        @Override
        public void run() {
            animationsFinished();
        }
    };

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigSplash config = new ConfigSplash();
        initSplash(config);

        FrameLayout root = new FrameLayout(this);
        if (config.getBackgroundColor() != 0) {
            root.setBackgroundColor(ContextCompat.getColor(this, config.getBackgroundColor()));
        }
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView logo = new ImageView(this);
        if (config.getLogoSplash() != 0) {
            logo.setImageResource(config.getLogoSplash());
        }
        column.addView(logo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(this);
        title.setText(config.getTitleSplash());
        title.setGravity(Gravity.CENTER);
        if (config.getTitleTextColor() != 0) {
            title.setTextColor(ContextCompat.getColor(this, config.getTitleTextColor()));
        }
        if (config.getTitleTextSize() > 0) {
            title.setTextSize(config.getTitleTextSize());
        }
        if (config.getTitleFont() != null) {
            try {
                title.setTypeface(Typeface.createFromAsset(getAssets(), config.getTitleFont()));
            } catch (RuntimeException noFont) {
                // the asset is missing: the title keeps the default font
            }
        }
        column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        if (config.getAnimLogoSplashTechnique() != null) {
            YoYo.with(config.getAnimLogoSplashTechnique()).duration(config.getAnimLogoSplashDuration()).playOn(logo);
        }
        if (config.getAnimTitleTechnique() != null) {
            YoYo.with(config.getAnimTitleTechnique()).duration(config.getAnimTitleDuration()).playOn(title);
        }

        long longest = Math.max(config.getAnimCircularRevealDuration(),
                Math.max(config.getAnimLogoSplashDuration(), config.getAnimTitleDuration()));
        handler.postDelayed(finished, longest);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finished);
        super.onDestroy();
    }
}
