/*
 * A click callback that passes the view, its position and whether the click was long.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position, boolean isLongClick);

}
