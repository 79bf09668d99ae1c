package com.meltelor.com.alcoblewapp.model;

/**
 * A year spinner entry: its label and an icon drawable id.
 */
public class YearNetwork {
    private String name;
    private int icon;

    public YearNetwork(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
