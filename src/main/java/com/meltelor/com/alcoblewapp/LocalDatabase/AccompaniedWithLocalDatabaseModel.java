package com.meltelor.com.alcoblewapp.LocalDatabase;

/**
 * One row of the AccoumpaniedWith table, as AccompaniedWithLocalDatabaseTable.insert reads it.
 */
public class AccompaniedWithLocalDatabaseModel {
    private String id;
    private String user_id;
    private String name;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }
}
