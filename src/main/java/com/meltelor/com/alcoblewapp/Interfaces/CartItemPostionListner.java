/*
 * A callback that reports an integer position to the implementer.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

public interface CartItemPostionListner {
    void itemPosition(int position);
}
