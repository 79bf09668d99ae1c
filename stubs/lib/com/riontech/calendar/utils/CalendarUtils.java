// Stand-in for com.riontech.calendar's utils.CalendarUtils (the riontech calendar library, not served
// by any registry here). Written from fragment/HolidayFragment, which builds demo events from these
// three lists (section names, event titles and their descriptions, the last two index-paired).
package com.riontech.calendar.utils;

public class CalendarUtils {

    private static final String[] NAMES = {"Office", "Field", "Personal"};
    private static final String[] EVENTS = {"Meeting", "Holiday", "Training", "Review"};
    private static final String[] EVENTS_DESCRIPTION = {"Team meeting", "Office closed",
            "Product training", "Monthly review"};

    public static String[] getNAMES() {
        return NAMES;
    }

    public static String[] getEVENTS() {
        return EVENTS;
    }

    public static String[] getEventsDescription() {
        return EVENTS_DESCRIPTION;
    }
}
