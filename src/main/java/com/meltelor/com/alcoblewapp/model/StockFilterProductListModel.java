package com.meltelor.com.alcoblewapp.model;

/**
 * One product of ProductListFilterDatabaseHandler (the products of the chosen brand).
 * The row has RouteListModel's shape, whose fields and accessors it shares.
 */
public class StockFilterProductListModel extends RouteListModel {

    public StockFilterProductListModel() {
    }

    /**
     * id comes fourth, after zone_id, as in the sibling list models.
     */
    public StockFilterProductListModel(String route_name, String month, String zone_id, String id, String days, String upload_date) {
        super(route_name, month, zone_id, id, days, upload_date);
    }
}
