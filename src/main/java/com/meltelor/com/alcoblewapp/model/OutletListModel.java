/*
 * Holds one outlet entry: its name, id and image plus the owning route's name and id, all as
 * Strings. Unlike OutletFilterListModel it overrides toString, so it prints as the outlet name.
 */
package com.meltelor.com.alcoblewapp.model;

public class OutletListModel {
    private  String outlet_image;
    private  String route_id;
    private  String outlet_id;
    private  String outlet_name;
    private String route_name;

    public OutletListModel() {
    }

    /**
     * The arguments fill the outlet name, route name, route id, outlet id and outlet image fields,
     * in that order. The image path or text is stored last.
     */
    public OutletListModel(String outlet_name, String route_name, String route_id, String outlet_id,String outlet_image) {
        this.outlet_name = outlet_name;
        this.route_name = route_name;
        this.route_id = route_id;
        this.outlet_id = outlet_id;
        this.outlet_image= outlet_image;
    }

    public String getOutlet_image() {
        return outlet_image;
    }

    public void setOutlet_image(String outlet_image) {
        this.outlet_image = outlet_image;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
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

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    /**
     * Returns only outlet_name, so outlets sharing a name print the same, and the result is null
     * until the name is set.
     */
    @Override
    public String toString() {
        return outlet_name;
    }
}
