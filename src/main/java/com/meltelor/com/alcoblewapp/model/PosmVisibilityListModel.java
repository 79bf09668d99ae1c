package com.meltelor.com.alcoblewapp.model;

/**
 * One competitor of POSMListDatabaseHandler, grouped under its brand.
 * The row has OutletFilterListModel's shape, whose fields and accessors it shares; it has no image.
 */
public class PosmVisibilityListModel extends OutletFilterListModel {

    public PosmVisibilityListModel() {
    }

    /**
     * Sibling order (outlet_name, route_name, route_id, outlet_id). Callers pass (competitor name,
     * brand id, brand name, competitor id); POSMListDatabaseHandler.getAllOutlet reads the two route
     * columns crossed, so getRoute_id() of a listed row gives the brand id.
     */
    public PosmVisibilityListModel(String outlet_name, String route_name, String route_id, String outlet_id) {
        super(outlet_name, route_name, route_id, outlet_id, null);
    }
}
