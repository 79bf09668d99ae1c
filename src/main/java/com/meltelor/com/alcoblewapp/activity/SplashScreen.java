/*
 * Shows the splash layout and, on Lollipop and later, tints the status and navigation bars. After
 * a delay it opens a popup built from the covid_alert_popup layout. OK starts FirstAnimation and
 * closes the splash, while Cancel only dismisses the popup and leaves the splash showing with no
 * further step.
 */
package com.meltelor.com.alcoblewapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.animation.FirstAnimation;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds before the popup appears.
     */
    private static int SPLASH_TIME_OUT = 1600;
    private CustomDialog dialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mContext = this;
        // setStatusBarColor and setNavigationBarColor exist only from Lollipop, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindowcolor();
        }


        // The dialog appears 1600 ms after onCreate, unless Back has closed the splash by then.
        new Handler().postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                if (!isFinishing()) {
                    alertMessagePopup(mContext);
                }
            }

        }, SPLASH_TIME_OUT);
    }

    /**
     * The dialog is shown before its listeners are attached; both views are found through the
     * dialog, not the activity.
     */
    public void alertMessagePopup(Context mContext) {
        dialog = new CustomDialog(mContext, R.layout.covid_alert_popup);

        RelativeLayout cancel_relative_layout =  dialog.findViewById(R.id.cancel_relative_layout);
        RelativeLayout ok_relative_layout = dialog.findViewById(R.id.ok_relative_layout);
        dialog.show();

        cancel_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Dismisses only the popup, leaving the user on the splash screen.
               dialog.dismiss();
            }
        });

        ok_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing here removes the splash from the back stack, so Back from
                // FirstAnimation does not return to it.
                Intent intent = new Intent(SplashScreen.this,FirstAnimation.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Clearing the translucent flag and adding the draw-backgrounds flag is what lets the Wheat
     * colors take effect on the bars.
     */
    @SuppressLint("NewApi")
    private void getWindowcolor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.Wheat));
        window.setNavigationBarColor(getResources().getColor(R.color.Wheat));
    }
}
