package com.meltelor.com.alcoblewapp.POJO.InterfaceModel;

/**
 * One shared state flag; the attendance screen sets it after a day-in or day-out.
 */
public class CustomModel {
    private static CustomModel mInstance;
    private boolean mState;

    private CustomModel() {
    }

    public static CustomModel getInstance() {
        if (mInstance == null) {
            mInstance = new CustomModel();
        }
        return mInstance;
    }

    public void changeState(boolean state) {
        mState = state;
    }
}
