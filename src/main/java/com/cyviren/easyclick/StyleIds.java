/*
 * Holds compile-time int constants for style resources, inlined into the classes that use them.
 * PlaybackActionBar sits between AlertDialogItem and LibraryActionBar by value, so listing order
 * does not follow numeric order.
 */
package com.cyviren.easyclick;

/**
 * Style resource identifiers of EasyClick.
 */
public final class StyleIds {

	public static final int AppBaseTheme = 2131296256;
	public static final int AppTheme = 2131296257;

	public static final int Dialog = 2131296258;
	public static final int Library = 2131296259;
	public static final int Playback = 2131296260;

	public static final int BackActionBar = 2131296261;
	public static final int AlertDialogItem = 2131296262;
	public static final int LibraryActionBar = 2131296264;
	public static final int EasyClickDialog = 2131296265;
	public static final int PlaybackActionBar = 2131296263;
	public static final int ProgressBarStyle = 2131296266;

}
