/*
 * Untitled dialog that shows the given layout on a transparent background; the back key cannot
 * close it.
 */
package com.meltelor.com.alcoblewapp.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutResID) {
        super(context);
        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
