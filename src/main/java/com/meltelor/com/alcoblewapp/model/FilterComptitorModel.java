package com.meltelor.com.alcoblewapp.model;

/**
 * One competitor of the popup list in ComptitorSelfDatabaseHandler.
 */
public class FilterComptitorModel {
    private String outlet_name;
    private String route_name;
    private String route_id;
    private String outlet_id;

    public FilterComptitorModel() {
    }

    /**
     * route_id comes before route_name: the caller passes (competitor name, brand name, brand id,
     * competitor id), and SelfVisibilityComptitorDataAdapter parses getRoute_name() as the brand id.
     */
    public FilterComptitorModel(String outlet_name, String route_id, String route_name, String outlet_id) {
        this.outlet_name = outlet_name;
        this.route_id = route_id;
        this.route_name = route_name;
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
