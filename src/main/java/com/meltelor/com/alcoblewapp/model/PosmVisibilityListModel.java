package com.meltelor.com.alcoblewapp.model;

/**
 * One competitor of POSMListDatabaseHandler, grouped under its brand.
 */
public class PosmVisibilityListModel {
    private String outlet_name;
    private String route_name;
    private String route_id;
    private String outlet_id;

    public PosmVisibilityListModel() {
    }

    /**
     * Sibling order (outlet_name, route_name, route_id, outlet_id). Callers pass (competitor name,
     * brand id, brand name, competitor id); POSMListDatabaseHandler.getAllOutlet reads the two route
     * columns crossed, so getRoute_id() of a listed row gives the brand id.
     */
    public PosmVisibilityListModel(String outlet_name, String route_name, String route_id, String outlet_id) {
        this.outlet_name = outlet_name;
        this.route_name = route_name;
        this.route_id = route_id;
        this.outlet_id = outlet_id;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
    }
}
