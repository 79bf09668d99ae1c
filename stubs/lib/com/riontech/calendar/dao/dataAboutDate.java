// Stand-in for com.riontech.calendar's dao.dataAboutDate (the riontech calendar library, not served by
// any registry here). Written from fragment/HolidayFragment: the title and subject of one entry.
package com.riontech.calendar.dao;

public class dataAboutDate {

    private String title;
    private String subject;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
