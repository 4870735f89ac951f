package com.cyviren.vdrivo;

/**
 * Result callbacks a driver may report to through its callback field.
 */
public interface DriverCallback {

    public void onFailure();
    public void onComplete();
    
}
