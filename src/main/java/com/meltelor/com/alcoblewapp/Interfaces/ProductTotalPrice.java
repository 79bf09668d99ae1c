/*
 * A callback that passes a total price as a String rather than a number.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

public interface ProductTotalPrice {
    void totalPrice(String total);
}
