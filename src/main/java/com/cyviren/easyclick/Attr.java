/*
 * Declares an empty final class with no constants, fields or methods to reference.
 */
package com.cyviren.easyclick;

public final class Attr {
}
