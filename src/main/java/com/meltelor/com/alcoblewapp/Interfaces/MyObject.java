/*
 * Construction requires a Context that implements BackToViewReports; any other Context makes the
 * constructor throw a RuntimeException.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

import android.content.Context;

public class MyObject {
    private Context context;

    private BackToViewReports backToViewReports;

    public MyObject(Context context) {
        this.context = context;

        if(this.context instanceof  BackToViewReports ) {
            this.backToViewReports = (BackToViewReports ) context ;
            // Runs once during construction, so each new instance signals true to its Context.
            backToViewReports.addViewReports(true);

        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }


    }

}
