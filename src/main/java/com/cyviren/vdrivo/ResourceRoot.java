/*
 * Final class with no members, so it provides only a type name.
 */
package com.cyviren.vdrivo;

public final class ResourceRoot {
}
