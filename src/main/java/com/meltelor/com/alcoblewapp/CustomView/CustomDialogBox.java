/*
 * Shows a one-button message popup on CustomDialog with the popup_window layout, with the title as
 * plain text and the body parsed as HTML. Because CustomDialog is not cancelable, the button is
 * the only way to close it.
 */
package com.meltelor.com.alcoblewapp.CustomView;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.R;

public class CustomDialogBox {

    public static void showAlert(String Title, String Text, Context context) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.popup_window);
        TextView btn = (TextView) dialog.findViewById(R.id.popup_window_button);
        TextView txt_info = (TextView)dialog. findViewById(R.id.popup_window_textinfo);
        TextView txt_detail = (TextView) dialog.findViewById(R.id.popup_window_infodetail);


        txt_info.setText(Title);
        // Markup tags in Text are rendered rather than shown literally.
        txt_detail.setText(Html.fromHtml(Text));


        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
