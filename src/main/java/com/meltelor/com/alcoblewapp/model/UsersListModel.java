package com.meltelor.com.alcoblewapp.model;

/**
 * One user of UsersListDatabaseHandler: route_name holds the first name, month the last name and
 * id the user id. The spinner shows RouteListModel's toString, route_name, which holds the first name.
 * The row has RouteListModel's shape, whose fields and accessors it shares.
 */
public class UsersListModel extends RouteListModel {

    public UsersListModel() {
    }

    /**
     * id comes fourth, after zone_id, as in the sibling list models.
     */
    public UsersListModel(String route_name, String month, String zone_id, String id, String days, String upload_date) {
        super(route_name, month, zone_id, id, days, upload_date);
    }
}
