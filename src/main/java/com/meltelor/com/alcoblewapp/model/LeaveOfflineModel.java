package com.meltelor.com.alcoblewapp.model;

import com.meltelor.com.alcoblewapp.POJO.LocationModel;

/**
 * One leave day of DatabaseHandlerLeaveDate: latitude holds the date and longitude the leave
 * type.
 */
public class LeaveOfflineModel extends LocationModel {

    public LeaveOfflineModel() {
    }

    public LeaveOfflineModel(String latitude, String longitude, String date_time, String area, String sub_area, String city, String state, int type, String gps_latitude, String gps_longitude, String gps_date_time, String gps_area, String gps_sub_area, String gps_city, String gps_state) {
        super(latitude, longitude, date_time, area, sub_area, city, state, type, gps_latitude, gps_longitude, gps_date_time, gps_area, gps_sub_area, gps_city, gps_state);
    }
}
