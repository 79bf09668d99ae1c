/*
 * Three String callbacks, one each for in-process, completed and cancelled.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

public interface TestBottomPrice {
    public void inProcess(String text1);
    public void completedProcess(String text2);
    public void cancelledProcess(String text3);

}
