/*
 * Same setup as CustomDialog except that it is cancelable, so the back key closes it.
 */
package com.meltelor.com.alcoblewapp.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class CustomDialog2 extends Dialog {

    public CustomDialog2(Context context, int layoutResID) {
        super(context);
        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        setCancelable(true);
        // Lets the layout's own background show instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
