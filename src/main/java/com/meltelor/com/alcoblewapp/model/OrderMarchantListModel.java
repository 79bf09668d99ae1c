package com.meltelor.com.alcoblewapp.model;

import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;

/**
 * One shelf-visibility answer row of StoreSelfMerchandisingListDatabaseHandler: a cart line's fields
 * (OrderListModel) with a category discount and a new price.
 * Prices are primitive doubles: an unset price is stored as "0.0", which the handler parses back.
 */
public class OrderMarchantListModel extends OrderListModel {
    private String category_discount;
    private double product_new_price;

    public OrderMarchantListModel() {
    }

    public String getCategory_discount() {
        return category_discount;
    }

    public void setCategory_discount(String category_discount) {
        this.category_discount = category_discount;
    }

    public double getProduct_new_price() {
        return product_new_price;
    }

    public void setProduct_new_price(double product_new_price) {
        this.product_new_price = product_new_price;
    }
}
