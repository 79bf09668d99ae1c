/*
 * A single boolean callback, Serializable so implementers can be stored in Bundles.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

import java.io.Serializable;

public interface  BackToViewReports extends Serializable {
    void addViewReports(boolean status);
}
