/*
 * Seven callbacks that set a title, toggle four bottom-layout flags, and report cart quantity,
 * order status, total price and item positions.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

public interface TitleChangeListner {
    void titleChangeListner(String title);
    void changeButtomLayout(boolean back,boolean home,boolean cart,boolean search);
    void cartItem(int quantity);
    void orderStatusListner(boolean status);
    void totalPrice(String totalPrice);
    void itemPosition(int position);
    void itemVisibilityPosition(int position);
}
