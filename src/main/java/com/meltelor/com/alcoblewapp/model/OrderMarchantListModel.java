package com.meltelor.com.alcoblewapp.model;

/**
 * One shelf-visibility answer row of StoreSelfMerchandisingListDatabaseHandler.
 * Prices are primitive doubles: an unset price is stored as "0.0", which the handler parses back.
 */
public class OrderMarchantListModel {
    private int id;
    private int variation_id;
    private String product_name;
    private double price;
    private String category_discount;
    private double product_new_price;
    private String cost;
    private String total_price;
    private String product_scheme;
    private String product_scheme_id;
    private String product_quantity;
    private String attribute_name;
    private String product_id;
    private String product_sku;

    public OrderMarchantListModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVariation_id() {
        return variation_id;
    }

    public void setVariation_id(int variation_id) {
        this.variation_id = variation_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getProduct_scheme() {
        return product_scheme;
    }

    public void setProduct_scheme(String product_scheme) {
        this.product_scheme = product_scheme;
    }

    public String getProduct_scheme_id() {
        return product_scheme_id;
    }

    public void setProduct_scheme_id(String product_scheme_id) {
        this.product_scheme_id = product_scheme_id;
    }

    public String getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(String product_quantity) {
        this.product_quantity = product_quantity;
    }

    public String getAttribute_name() {
        return attribute_name;
    }

    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku() {
        return product_sku;
    }

    public void setProduct_sku(String product_sku) {
        this.product_sku = product_sku;
    }
}
