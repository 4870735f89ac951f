/*
 * An empty class with no members; EasyClickAppBuilder uses it only as a parameter type.
 */
package com.cyviren.marker;

public class PackageMarker {
}
