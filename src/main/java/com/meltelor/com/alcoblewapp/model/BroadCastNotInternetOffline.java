package com.meltelor.com.alcoblewapp.model;

import com.meltelor.com.alcoblewapp.POJO.LocationModel;

/**
 * One offline attendance log of DatabaseHandlerOfflineBroadCastNotInternet.
 */
public class BroadCastNotInternetOffline extends LocationModel {

    public BroadCastNotInternetOffline() {
    }
}
