/*
 * Declares the single callback through which modules pass an int status code.
 */
package com.cyviren.vdrivo.common;

/**
 * Receives status codes from modules (for example 4 from a navigator when GPS is off).
 */
public interface StatusReporter {

    void report(int status);
}
