package com.meltelor.com.alcoblewapp.model;

/**
 * One competitor of the popup list in ComptitorSelfDatabaseHandler.
 * The row has OutletFilterListModel's shape, whose fields and accessors it shares; it has no image.
 */
public class FilterComptitorModel extends OutletFilterListModel {

    public FilterComptitorModel() {
    }

    /**
     * route_id comes before route_name: the caller passes (competitor name, brand name, brand id,
     * competitor id), and SelfVisibilityComptitorDataAdapter parses getRoute_name() as the brand id.
     */
    public FilterComptitorModel(String outlet_name, String route_id, String route_name, String outlet_id) {
        super(outlet_name, route_name, route_id, outlet_id, null);
    }
}
