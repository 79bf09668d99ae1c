// Stand-in for com.riontech.calendar's dao.EventData (the riontech calendar library, not served by any
// registry here). Written from fragment/HolidayFragment: one event section and its entries.
package com.riontech.calendar.dao;

import java.util.ArrayList;

public class EventData {

    private String section;
    private ArrayList<dataAboutDate> data;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public ArrayList<dataAboutDate> getData() {
        return data;
    }

    public void setData(ArrayList<dataAboutDate> data) {
        this.data = data;
    }
}
