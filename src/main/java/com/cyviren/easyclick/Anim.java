/*
 * Holds three compile-time int constants for animation entries, 0x7f040000 to 0x7f040002, one per
 * name in alphabetical order; none equals any Drawable value.
 */
package com.cyviren.easyclick;

public final class Anim {

    public static final int camera_shutter_effect=0x7f040000;

    public static final int cycle_interpolator=0x7f040001;

    public static final int loading=0x7f040002;
}
