/*
 * Holds compile-time int constants for raw sound resources, picked by name wherever a sound is
 * played. As constant expressions they are inlined into callers, so changing a value requires
 * rebuilding the classes that use it.
 */
package com.cyviren.easyclick;

/**
 * Raw sound resource identifiers of EasyClick.
 */
public final class SoundIds {
	
	public static final int beep	= 2131099648;
	public static final int camera_click	= 2131099649;
	public static final int no_action_sound_effect	= 2131099650;
	/**
	 * Success is listed first although error holds the lower value, 2131099651.
	 */
	public static final int notification_recognition_success	= 2131099652;
	public static final int notification_recognition_error		= 2131099651;
	public static final int notification_switch_to_headset		= 2131099656;
	public static final int notification_switch_from_headset	= 2131099655;

	public static final int notification_toggle_screen			= 2131099657;
	public static final int notification_start_voice_record		= 2131099653;
	public static final int notification_stop_voice_record		= 2131099654;
	
	public static final int silence			= 2131099658;
	public static final int start_record_5sec		= 2131099660;
	public static final int silence_1sec			= 2131099659;
	public static final int voice_record_notification	= 2131099661;

}
