// Stand-in for com.riontech.calendar's CustomCalendar (the riontech calendar library, not served by any
// registry here). Written from fragment/HolidayFragment (found in its layout by id, fed through
// addAnEvent): a month view built in code with previous/next buttons; days that have events show
// their count, and a tap on a day lists its events (section: title - subject) below the grid.
package com.riontech.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.riontech.calendar.dao.EventData;
import com.riontech.calendar.dao.dataAboutDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CustomCalendar extends LinearLayout {

    private static final String[] WEEK_DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private final Map<String, ArrayList<EventData>> events = new HashMap<>();
    private final Calendar month = Calendar.getInstance();
    private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private TextView monthTitle;
    private LinearLayout grid;
    private TextView eventList;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        header.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        eventList = new TextView(context);
        addView(eventList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        showMonth();
    }

    /**
     * Adds the events of one day, date as yyyy-MM-dd; count is the number shown on that day.
     */
    public void addAnEvent(String date, int count, ArrayList<EventData> eventDataList) {
        ArrayList<EventData> dayEvents = events.get(date);
        if (dayEvents == null) {
            dayEvents = new ArrayList<>();
            events.put(date, dayEvents);
        }
        dayEvents.addAll(eventDataList);
        showMonth();
    }

    private void showMonth() {
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()));
        eventList.setText("");
        grid.removeAllViews();

        LinearLayout week = newWeekRow();
        for (String weekDay : WEEK_DAYS) {
            week.addView(newCell(weekDay), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        grid.addView(week);

        Calendar day = (Calendar) month.clone();
        int leading = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        week = newWeekRow();
        for (int i = 0; i < leading; i++) {
            week.addView(newCell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            final String key = dayKey.format(day.getTime());
            final ArrayList<EventData> dayEvents = events.get(key);
            TextView cell = newCell(dayEvents == null ? String.valueOf(d) : d + "\n(" + dayEvents.size() + ")");
            if (dayEvents != null) {
                cell.setBackgroundColor(Color.parseColor("#D4A017"));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEvents(key, dayEvents);
                    }
                });
            }
            week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (week.getChildCount() == 7) {
                grid.addView(week);
                week = newWeekRow();
            }
        }
        if (week.getChildCount() > 0) {
            while (week.getChildCount() < 7) {
                week.addView(newCell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(week);
        }
    }

    private void showEvents(String date, ArrayList<EventData> dayEvents) {
        StringBuilder text = new StringBuilder(date);
        for (EventData eventData : dayEvents) {
            if (eventData.getData() == null) {
                continue;
            }
            for (dataAboutDate entry : eventData.getData()) {
                text.append('\n').append(eventData.getSection()).append(": ")
                        .append(entry.getTitle()).append(" - ").append(entry.getSubject());
            }
        }
        eventList.setText(text.toString());
    }

    private LinearLayout newWeekRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 8, 0, 8);
        cell.setText(text);
        return cell;
    }
}
