package com.meltelor.com.alcoblewapp.model;

/**
 * One product of ProductListDatabaseHandler: route_name holds the product name, id the product
 * id, days and upload_date the brand id.
 * The row has RouteListModel's shape, whose fields and accessors it shares.
 */
public class StockProductListModel extends RouteListModel {

    public StockProductListModel() {
    }

    /**
     * id comes fourth, after zone_id, as in the sibling list models.
     */
    public StockProductListModel(String route_name, String month, String zone_id, String id, String days, String upload_date) {
        super(route_name, month, zone_id, id, days, upload_date);
    }
}
