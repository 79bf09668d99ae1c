package com.meltelor.com.alcoblewapp.model;

/**
 * A spinner entry: its label and an icon drawable id.
 */
public class SocialNetwork {
    private String name;
    private int icon;

    public SocialNetwork(String name, int icon) {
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
