/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyviren.util;

public final class ReservedHolder {

}
