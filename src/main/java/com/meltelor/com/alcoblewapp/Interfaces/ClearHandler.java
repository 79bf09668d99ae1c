/*
 * One no-argument method returning a boolean whose meaning the implementer defines.
 */
package com.meltelor.com.alcoblewapp.Interfaces;

public interface ClearHandler {

    boolean stopHandler();
}
