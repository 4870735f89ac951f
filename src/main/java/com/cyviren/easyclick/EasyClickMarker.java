/*
 * An empty final class; it declares no fields, constructors or methods.
 */
package com.cyviren.easyclick;

public final class EasyClickMarker {
}
