/*
 * Collects the integer ids of layout resources as public static final fields, looked up by name
 * elsewhere to inflate screens, rows, bars and dialogs. Each initializer is a constant expression,
 * so javac copies the number into every class that reads it, and the fields can serve as switch
 * labels. A changed value only reaches those classes after they are rebuilt. Fields are grouped by
 * name prefix, not by numeric order.
 */
package com.cyviren.easyclick;

/**
 * Layout resource identifiers of EasyClick.
 */
public final class LayoutIds {

	/**
	 * Callers read only the number, so changing a value here makes every caller use whatever
	 * resource carries the new value.
	 */
	public static final int main = 2130903160;

	/**
	 * Grouped by use rather than value: controls is 2130903092 while listview is 2130903159, so a
	 * new id cannot be placed by numeric position.
	 */
	public static final int controls = 2130903092;
	public static final int listview = 2130903159;

	/**
	 * The plain and expandable row ids differ by one, 2130903157 and 2130903158.
	 */
	public static final int library_row = 2130903157;
	public static final int library_row_expandable = 2130903158;

	public static final int playlist_row = 2130903165;

	/**
	 * library_controls is listed before library_content though its value is one higher, 2130903156
	 * against 2130903155.
	 */
	public static final int library_controls = 2130903156;
	public static final int library_content = 2130903155;

	/**
	 * playlist_activity and playlist_buttons sit at 2130903163 and 2130903164, just below
	 * playlist_row at 2130903165.
	 */
	public static final int playlist_activity = 2130903163;
	public static final int playlist_buttons = 2130903164;

	public static final int actionbar_controls = 2130903040;
	public static final int notification = 2130903162;
	
	public static final int menu_action_bar = 2130903161;
	
	/**
	 * tab_order_row (2130903169) is one above tab_order (2130903168), the reverse of their listing
	 * order.
	 */
	public static final int tab_order_row = 2130903169;
	public static final int tab_order = 2130903168;

	/**
	 * The _alt variant takes the next value, 2130903102 after 2130903101.
	 */
	public static final int full_playback = 2130903101;
	public static final int full_playback_alt = 2130903102;

	public static final int shake_pref = 2130903166;
	
	public static final int sort_dialog = 2130903167;
	
	/**
	 * file_dialog_main and file_dialog_row are consecutive, 2130903099 and 2130903100.
	 */
	public static final int file_dialog_main = 2130903099;
	public static final int file_dialog_row = 2130903100;
	
	/**
	 * This activity block is unordered by value and spans 2130903042 to 2130903091; the values
	 * missing from that range belong to activity ids listed further down.
	 */
	public static final int activity_zoro_main = 2130903091;
	public static final int activity_setting = 2130903077;
	public static final int activity_sanji_setting = 2130903076;
	public static final int activity_anavi_call_center_navigation_setting = 2130903048;
	public static final int activity_quick_navigation_setting = 2130903073;
	public static final int activity_voice_navigation_setting = 2130903090;
	public static final int activity_recent_navigation_setting = 2130903074;
	public static final int activity_setting_navigation = 2130903079;
	public static final int activity_setting_fm_transmitter = 2130903078;
	public static final int activity_user_group_action_chooser = 2130903083;
	public static final int activity_user_group_setting = 2130903085;
	public static final int activity_user_group_execute = 2130903084;
	public static final int activity_dvr_setting = 2130903059;
	public static final int activity_dvr_execution = 2130903057;
	public static final int activity_dvr_in_service = 2130903058;
	public static final int activity_contact = 2130903053;
	public static final int activity_favorite_contact = 2130903060;
	public static final int activity_action_setting = 2130903043;
	public static final int activity_map = 2130903067;
	public static final int activity_map_search = 2130903068;
	public static final int activity_power_save = 2130903071;
	public static final int activity_diagnositcs_setting = 2130903056;
	/**
	 * The portrait and _land variants of a screen are consecutive values, 2130903051 and
	 * 2130903052.
	 */
	public static final int activity_camera_action_execution = 2130903051;
	public static final int activity_camera_action_execution_land = 2130903052;
	public static final int activity_vanilla_music_setting = 2130903086;
	public static final int activity_private_headset_setting = 2130903072;
	public static final int activity_favorite_dial_setting = 2130903061;
	public static final int activity_call_log_dial_setting = 2130903050;
	public static final int activity_sms_reader_setting = 2130903080;
	public static final int activity_image_pager = 2130903064;
	public static final int activity_image_gallery = 2130903062;
	public static final int activity_luffy_main = 2130903066;
	public static final int activity_take_picture_setting = 2130903082;
	public static final int activity_base_guide = 2130903049;
	public static final int activity_sanji_main = 2130903075;
	public static final int activity_image_grid = 2130903063;
	public static final int activity_navigation_execution = 2130903069;
	public static final int activity_new_action_setting = 2130903070;
	public static final int activity_all_contact_dial_setting = 2130903045;
	public static final int activity_add_group_setting = 2130903044;
	public static final int activity_action_chooser = 2130903042;
	public static final int activity_anavi_call_center_navigation_execution = 2130903046;
	public static final int activity_anavi_call_center_navigation_guide = 2130903047;

	/**
	 * Each layout_camera_*_bar has a _land twin one higher, for example 2130903136 and 2130903137.
	 */
	public static final int layout_camera_control_bar = 2130903136;
	public static final int layout_camera_control_bar_land = 2130903137;
	public static final int layout_camera_setting_bar = 2130903138;
	public static final int layout_camera_setting_bar_land = 2130903139;
	public static final int layout_camera_surface = 2130903140;
	public static final int layout_footer_add_user_action = 2130903143;
	public static final int layout_setting_action_bar = 2130903148;
	public static final int layout_setting_button = 2130903149;
	public static final int layout_setting_description = 2130903150;
	public static final int layout_setting_item_check = 2130903151;
	public static final int layout_setting_item_select = 2130903152;
	public static final int layout_setting_select_item_bar = 2130903154;
	/**
	 * The remove bar holds the lower value, 2130903153, although the select bar is listed first.
	 */
	public static final int layout_setting_remove_item_bar = 2130903153;
	public static final int layout_footer_add_item = 2130903142;
	public static final int layout_footer_add_user_group_action = 2130903144;
	public static final int layout_searchbox_search = 2130903147;
	public static final int layout_notification = 2130903145;
	public static final int layout_dot = 2130903141;
	public static final int layout_page_indicator = 2130903146;

	/**
	 * The item_ block spans 2130903103 to 2130903135; item_action_chooser and item_setting_contact
	 * at its end take the lowest and a middle value.
	 */
	public static final int item_add = 2130903104;
	public static final int item_contact = 2130903105;
	public static final int item_dragable_action = 2130903109;
	public static final int item_dropable_action = 2130903110;
	public static final int item_menu = 2130903120;
	public static final int item_simple_list = 2130903133;
	public static final int item_user_action = 2130903135;
	public static final int item_setting = 2130903124;
	/**
	 * The top, middle and bottom setting rows are 2130903131, 2130903129 and 2130903126, so their
	 * values do not follow their listing.
	 */
	public static final int item_setting_top = 2130903131;
	public static final int item_setting_middle = 2130903129;
	public static final int item_setting_bottom = 2130903126;
	public static final int item_setting_action = 2130903125;
	public static final int item_setting_switch = 2130903130;
	public static final int item_setting_divider = 2130903128;
	public static final int item_search_location_list = 2130903123;
	public static final int item_location_list = 2130903119;
	public static final int item_gallery_image = 2130903112;
	public static final int item_image_view_pager = 2130903117;
	public static final int item_image_pager_setting_bar = 2130903116;
	public static final int item_image_pager_control_bar = 2130903115;
	public static final int item_file_list = 2130903111;
	public static final int item_launcher_page = 2130903118;
	public static final int item_sanji_launcher_page = 2130903122;
	public static final int item_pager_image = 2130903121;
	public static final int item_grid_image = 2130903113;
	public static final int item_guide = 2130903114;
	public static final int item_shortcut_action = 2130903132;
	public static final int item_contact_name = 2130903106;
	public static final int item_contact_name_editable = 2130903107;
	public static final int item_contact_number = 2130903108;
	public static final int item_single_choice_list = 2130903134;
	public static final int item_action_chooser = 2130903103;
	public static final int item_setting_contact = 2130903127;

	/**
	 * The dialog ids cover 2130903093 to 2130903098 with no gaps, though the last two are listed
	 * in reverse order.
	 */
	public static final int dialog_action_help = 2130903093;
	public static final int dialog_app_update = 2130903094;
	public static final int dialog_confirm = 2130903095;
	public static final int dialog_device_bind = 2130903096;
	public static final int dialog_single_choice_list = 2130903098;
	public static final int dialog_install_iflytek = 2130903097;

	/**
	 * These activity ids fill the gaps in the earlier activity block, for example 2130903041 for
	 * activity_about.
	 */
	public static final int activity_voice_dial_setting = 2130903088;
	public static final int activity_voice_navigation = 2130903089;
	public static final int activity_voice_contact = 2130903087;
	public static final int activity_device_selector_setting = 2130903055;
	public static final int activity_device_bind = 2130903054;
	public static final int activity_splash_screen = 2130903081;
	public static final int activity_about = 2130903041;
	public static final int activity_invalid_app = 2130903065;

}
