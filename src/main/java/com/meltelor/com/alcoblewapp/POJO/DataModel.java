package com.meltelor.com.alcoblewapp.POJO;

/**
 * A drawer entry: its icon drawable id and its label. The drawer adapter reads name directly.
 */
public class DataModel {
    public int icon;
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
