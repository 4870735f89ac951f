/*
 * Holds named int constants in one final class, each a hex literal whose top sixteen bits are
 * 0x7f07 and whose low bits vary, so other code can use a value by name instead of by number.
 * Nothing runs here. There are no methods, no mutable state and no required call order, and each
 * field is a compile-time constant that the Java compiler copies into every class that reads it.
 * Names are grouped loosely by prefix, such as action_, title_, tts_, event_ and download_.
 * Neither that grouping nor the declaration order follows numeric order.
 */
package com.cyviren.vdrivo;

/**
 * The class is final, so no subclass can add or shadow names. No constructor is written, so Java
 * supplies a public no-argument one, but an instance carries no state because every field is
 * static. Each field is a static final int set from a constant expression, which makes it a
 * compile-time constant: the compiler copies the number into each class that names it. A changed
 * literal here therefore reaches another class only once that class is recompiled, and the names
 * can serve as case labels in a switch.
 */
public final class ResourceIds {
    /**
     * 0x7f070153 is 2131165523 in decimal: 0x7f070000 is 2131165184, plus 0x153, which is 339. It
     * belongs to the run 0x14f through 0x153 with download_app, download_start,
     * download_in_progress and download_complete further down, though it is declared apart from
     * them. Like every value here it is below 0x7fffffff, so it is a positive int, and signed
     * comparisons order these constants the same way their hex digits do.
     */
    public static final int download_running = 0x7f070153;

    /**
     * These eight names take every value from 0x7f070021 to 0x7f070028 with no gap and no repeat,
     * yet _title (0x25) is declared after _artist (0x26). Declaration order does not match numeric
     * order here or across the class. Anything that pairs a name with its position, or assumes the
     * next line holds the next number, gets the wrong value.
     */
    public static final int _genre = 0x7f070021;
    public static final int _track = 0x7f070022;
    public static final int _composer = 0x7f070023;
    public static final int _format = 0x7f070024;
    public static final int _artist = 0x7f070026;
    public static final int _title = 0x7f070025;
    public static final int _album = 0x7f070027;
    public static final int _year = 0x7f070028;

    /**
     * action_voice_dial_name opens a run of twenty-three action_ constants, through
     * action_device_selector_name, that fill 0x7f0700b5 to 0x7f0700cb exactly: 0xcb minus 0xb5
     * plus one is 23. Several neighbours inside the run are swapped. For example,
     * action_quick_navigation_name is 0xbc while the next line, action_recent_navigation_name, is
     * 0xbb.
     */
    public static final int action_voice_dial_name = 0x7f0700b5;

    public static final int action_favorite_dial_name = 0x7f0700b6;
    public static final int action_call_log_dial_name = 0x7f0700b7;
    public static final int action_voice_navigation_name = 0x7f0700b8;
    public static final int action_sms_navigation_name = 0x7f0700b9;
    public static final int action_anavi_call_center_navigation_name = 0x7f0700ba;
    public static final int action_quick_navigation_name = 0x7f0700bc;
    public static final int action_recent_navigation_name = 0x7f0700bb;
    public static final int action_location_share_navigation_name = 0x7f0700bd;
    public static final int action_dvr_record_name = 0x7f0700bf;
    public static final int action_dvr_snapshot_name = 0x7f0700c0;
    public static final int action_vanilla_music_name = 0x7f0700be;
    public static final int action_user_group_name = 0x7f0700c2;
    public static final int action_add_group_name = 0x7f0700c1;
    public static final int action_add_action_name = 0x7f0700c3;
    public static final int action_take_picture = 0x7f0700c7;
    public static final int action_all_contact_dial_name = 0x7f0700c6;
    public static final int action_sms_reader_name = 0x7f0700c5;
    public static final int action_private_headset_name = 0x7f0700c4;
    public static final int action_test_microphone_name = 0x7f0700c8;
    public static final int action_third_party_music_app_name = 0x7f0700c9;
    public static final int action_diagnositcs_name = 0x7f0700ca;
    public static final int action_device_selector_name = 0x7f0700cb;
    /**
     * The first four title_ constants hold 0xce, 0xcd, 0xcc and 0xcf, so together they fill 0xcc
     * to 0xcf directly after the action_ run ends at 0xcb. The five title_diagnositcs_bluetooth_
     * lines that follow continue in order with 0xd0 to 0xd4.
     */
    public static final int title_btn_install = 0x7f0700ce;
    public static final int title_anavi_call_center_navigation_version = 0x7f0700cd;
    public static final int title_anavi_call_center_navigation_install = 0x7f0700cc;
    public static final int title_anavi_call_center = 0x7f0700cf;
    public static final int title_diagnositcs_bluetooth_device_id = 0x7f0700d0;
    public static final int title_diagnositcs_bluetooth_version = 0x7f0700d1;
    public static final int title_diagnositcs_bluetooth_fm_channel = 0x7f0700d2;
    public static final int title_diagnositcs_bluetooth_rssi = 0x7f0700d3;
    public static final int title_diagnositcs_bluetooth_link_quality = 0x7f0700d4;
    /**
     * title_refresh_contact_dialog through title_help_dialog continue the sequence at 0xd5 to
     * 0xdc, except that title_local_music_file (0xdb) is declared before title_btn_scan_music_file
     * (0xda).
     */
    public static final int title_refresh_contact_dialog = 0x7f0700d5;
    public static final int title_refresh_contact = 0x7f0700d6;
    public static final int title_btn_refresh_contact = 0x7f0700d7;
    public static final int title_add_contact = 0x7f0700d8;
    public static final int title_call_log_limit = 0x7f0700d9;
    public static final int title_local_music_file = 0x7f0700db;
    public static final int title_btn_scan_music_file = 0x7f0700da;
    public static final int title_help_dialog = 0x7f0700dc;
    /**
     * The five title_action_bar_ constants take 0xab to 0xaf, lower than the action_ run declared
     * above them. With title_btn_exit through title_btn_setting_add (0xb0 to 0xb4) further down,
     * they form one unbroken range from 0xab to 0xb4, ending just before action_voice_dial_name at
     * 0xb5.
     */
    public static final int title_action_bar_main = 0x7f0700ab;
    public static final int title_action_bar_setting = 0x7f0700ac;
    public static final int title_action_bar_action_chooser = 0x7f0700ad;
    public static final int title_action_bar_about = 0x7f0700ae;
    public static final int title_action_bar_fm_transmitter = 0x7f0700af;
    /**
     * Its value 0xdd follows title_help_dialog (0xdc) in number, not the title_action_bar_ lines
     * beside it.
     */
    public static final int title_action_user_group_name = 0x7f0700dd;
    /**
     * The four plain names take 0xde to 0xe1 and the four ending in 2 take 0xe2 to 0xe5. In each
     * pair the second is exactly four more than the first: mobile 0xde and mobile2 0xe2, work 0xdf
     * and work2 0xe3, home 0xe0 and home2 0xe4, other 0xe1 and other2 0xe5. That offset holds only
     * because the literals were written so. Nothing links one field to its partner, so editing one
     * value leaves the other unchanged.
     */
    public static final int home = 0x7f0700e0;
    public static final int other = 0x7f0700e1;
    public static final int work = 0x7f0700df;
    public static final int mobile = 0x7f0700de;
    public static final int home2 = 0x7f0700e4;
    public static final int other2 = 0x7f0700e5;
    public static final int work2 = 0x7f0700e3;
    public static final int mobile2 = 0x7f0700e2;
    public static final int title_btn_exit = 0x7f0700b0;
    public static final int title_btn_setting_help = 0x7f0700b1;
    public static final int title_btn_setting_run = 0x7f0700b2;
    public static final int title_btn_setting_done = 0x7f0700b3;
    public static final int title_btn_setting_add = 0x7f0700b4;
    /**
     * The title_setting_ constants from here through title_setting_fm_transmitter fill 0x11b to
     * 0x127 in declaration order, thirteen names for thirteen values. This is one of the few
     * stretches where source order and numeric order agree.
     */
    public static final int title_setting_keep_screen_on_title = 0x7f07011b;
    public static final int title_setting_auto_start_when_bluetooth_connected_title = 0x7f07011c;
    public static final int title_setting_auto_start_when_bluetooth_connected_info = 0x7f07011d;
    public static final int title_setting_headset_title = 0x7f07011e;
    public static final int title_setting_music_app_title = 0x7f07011f;
    public static final int title_setting_navigation_app_title = 0x7f070120;
    public static final int title_setting_fm_transmitter_title = 0x7f070121;
    public static final int title_setting_about_title = 0x7f070122;
    public static final int title_setting_music_player_title = 0x7f070123;
    public static final int title_setting_bluetooth_headset = 0x7f070124;
    public static final int title_setting_navigation_app = 0x7f070125;
    public static final int title_setting_device_setting = 0x7f070126;
    public static final int title_setting_fm_transmitter = 0x7f070127;
    /**
     * These fifteen title_help_message_ lines cover every value from 0x10c to 0x11a once, in mixed
     * order. Three more near title_poi_no_result cover 0x109 to 0x10b, so all title_help_message_
     * values together fill 0x109 through 0x11a, one below the title_setting_ run at 0x11b.
     */
    public static final int title_help_message_voice_navigation = 0x7f070111;
    public static final int title_help_message_anavi_call_center_navigation = 0x7f070113;
    public static final int title_help_message_quick_navigation = 0x7f070114;
    public static final int title_help_message_recent_navigation = 0x7f070119;
    public static final int title_help_message_location_share_navigation = 0x7f07011a;
    public static final int title_help_message_navigation = 0x7f070112;
    public static final int title_help_message_dvr = 0x7f07010e;
    public static final int title_help_message_user_group = 0x7f07010d;
    public static final int title_help_message_vanilla_music = 0x7f07010c;
    public static final int title_help_message_add_group = 0x7f070115;
    public static final int title_help_message_take_picture = 0x7f07010f;
    public static final int title_help_message_all_contact_dial = 0x7f070110;
    public static final int title_help_message_private_headset = 0x7f070116;
    public static final int title_help_message_sms_reader = 0x7f070117;
    public static final int title_help_message_test_microphone = 0x7f070118;
    /**
     * title_music_mode_dialog and the three title_music_mode_ options take 0x105 to 0x108, just
     * below the title_help_message_ range at 0x109. title_group, declared among them, is 0x130 and
     * belongs numerically right after title_about_all_rights_reserved (0x12f).
     */
    public static final int title_music_mode_dialog = 0x7f070105;
    public static final int title_group = 0x7f070130;
    public static final int title_music_mode_repeat = 0x7f070106;
    public static final int title_music_mode_repeat_once = 0x7f070107;
    public static final int title_music_mode_random = 0x7f070108;
    /**
     * These seven dialog and limit titles hold 0x13d, 0x13c, 0x140, 0x13f, 0x13e, 0x13a and 0x13b,
     * which between them use every value from 0x13a to 0x140 exactly once.
     */
    public static final int title_navigation_app_dialog = 0x7f07013d;
    public static final int title_navigation_app = 0x7f07013c;
    public static final int title_preferred_headset_dialog = 0x7f070140;
    public static final int title_preferred_headset = 0x7f07013f;
    public static final int title_call_log_limit_dialog = 0x7f07013e;
    public static final int title_dvr_file_limit = 0x7f07013a;
    public static final int title_dvr_file_limit_dialog = 0x7f07013b;
    /**
     * The three title_radio_btn_ constants run 0x137 to 0x139 in order, directly below the titles
     * starting at 0x13a. title_btn_set_destination on the next line drops back to 0x134.
     */
    public static final int title_radio_btn_vtcp_device = 0x7f070137;
    public static final int title_radio_btn_hid_device = 0x7f070138;
    public static final int title_radio_btn_gaia_device = 0x7f070139;
    public static final int title_btn_set_destination = 0x7f070134;
    /**
     * These three title_help_message_ values, 0x109 to 0x10b, are the low end of the range
     * declared above. Java does not reject two static fields with the same value, so a new entry
     * in either place must be given an unused number by hand.
     */
    public static final int title_help_message_voice_dial = 0x7f070109;
    public static final int title_help_message_favorite_dial = 0x7f07010a;
    public static final int title_help_message_call_log_dial = 0x7f07010b;
    /**
     * These lines run 0x133, 0x132, 0x131, then 0x12d, 0x12c, 0x12e, 0x12f. With title_group
     * (0x130) declared earlier, they cover 0x12c to 0x133 without a gap.
     */
    public static final int title_poi_no_result = 0x7f070133;
    public static final int title_set_quick_navigation_destination = 0x7f070132;
    public static final int title_user_group_tts = 0x7f070131;
    public static final int title_device_version_name = 0x7f07012d;
    public static final int title_version_name = 0x7f07012c;
    public static final int title_btn_about_check_app_update = 0x7f07012e;
    public static final int title_about_all_rights_reserved = 0x7f07012f;
    /**
     * title_add_location is 0x141, one above the 0x140 that closes the dialog titles. The two
     * alert dialog titles are 0x14a and 0x149, and the four title_software_ lines climb from 0x14b
     * to 0x14e.
     */
    public static final int title_add_location = 0x7f070141;
    public static final int title_location_share_message_alert_dialog = 0x7f07014a;
    public static final int title_sms_message_alert_dialog = 0x7f070149;
    public static final int title_software_update_notification = 0x7f07014b;
    public static final int title_software_update_cancel = 0x7f07014c;
    public static final int title_software_update_ok = 0x7f07014d;
    public static final int title_software_uptodate = 0x7f07014e;
    /**
     * The five title_navigation_app_ constants fill 0x142 to 0x146, with the one ending in default
     * (0x142) declared fourth. title_wait_for_location_1 and _2 (0x147, 0x148), in the sorted
     * block below, close the gap up to title_sms_message_alert_dialog at 0x149.
     */
    public static final int title_navigation_app_anavi = 0x7f070143;
    public static final int title_navigation_app_baidumap = 0x7f070145;
    public static final int title_navigation_app_googlemap = 0x7f070146;
    public static final int title_navigation_app_default = 0x7f070142;
    public static final int title_navigation_app_amap = 0x7f070144;

    /**
     * Together with download_running at the top of the class, these names cover 0x14f to 0x159
     * with no gap. download_app is 0x14f, the download_ states are 0x150 to 0x153, the install
     * dialog titles are 0x154 to 0x156, install is 0x157, and download_in_background and
     * no_download_available are 0x158 and 0x159.
     */
    public static final int download_start = 0x7f070150;
    public static final int download_in_progress = 0x7f070151;
    public static final int download_complete = 0x7f070152;
    public static final int install = 0x7f070157;
    public static final int title_install_dialog = 0x7f070154;
    public static final int title_install_dialog_message = 0x7f070155;
    public static final int title_install_progress_dialog_message = 0x7f070156;
    public static final int download_app = 0x7f07014f;
    public static final int no_download_available = 0x7f070159;
    public static final int download_in_background = 0x7f070158;
    /**
     * From title_enable_read_sms (0x15a) the values climb by one per line to 0x160, then jump to
     * default_action_owner at 0x162. The skipped 0x161 is held by poi_suggest_city_dialog_title at
     * the end of this block.
     */
    public static final int title_enable_read_sms = 0x7f07015a;
    public static final int title_gaia_action_shortcut_setting = 0x7f07015b;
    public static final int title_action_shortcut_header_ok_button = 0x7f07015c;
    public static final int title_action_shortcut_header_up_button = 0x7f07015d;
    public static final int title_action_shortcut_header_down_button = 0x7f07015e;
    public static final int title_action_shortcut_double_click = 0x7f07015f;
    public static final int title_action_shortcut_long_click = 0x7f070160;
    public static final int default_action_owner = 0x7f070162;
    public static final int shortcut_long_click_action_dialog_title = 0x7f070163;
    public static final int shortcut_long_click_action_set = 0x7f070164;
    public static final int shortcut_long_click_action_remove = 0x7f070165;
    /**
     * title_bluetooth_selection_dialog is 0x166 and toast_media_record_fail is 0x168. The 0x167
     * between them is held by mailbox139, declared below.
     */
    public static final int title_bluetooth_selection_dialog = 0x7f070166;
    public static final int toast_media_record_fail = 0x7f070168;
    public static final int poi_suggest_city_dialog_title = 0x7f070161;

    /**
     * The four fm_clear_scan_result_dialog_ constants take 0x128 to 0x12b in order. They fill the
     * space between title_setting_fm_transmitter (0x127) and title_version_name (0x12c), even
     * though they are declared far from both.
     */
    public static final int fm_clear_scan_result_dialog_title = 0x7f070128;
    public static final int fm_clear_scan_result_dialog_text = 0x7f070129;
    public static final int fm_clear_scan_result_dialog_ok_button = 0x7f07012a;
    public static final int fm_clear_scan_result_dialog_cancel_button = 0x7f07012b;

    public static final int mailbox139 = 0x7f070167;

    /**
     * The event_ constants fill 0x170 to 0x17d, fourteen values, but only nine are declared here,
     * counting event_app_count just below. event_all_contact_dial (0x17c) sits among the keyword
     * lines further down. event_call_center_navigation, event_music, event_dvr_snapshot and
     * event_dvr_record (0x178 to 0x17b) appear in the sorted block. event_recent_navigation takes
     * the top value, 0x17d.
     */
    public static final int event_voice_dial = 0x7f070171;
    public static final int event_recent_dial = 0x7f070172;
    public static final int event_favorite_dial = 0x7f070173;
    public static final int event_voice_navigation = 0x7f070174;
    public static final int event_quick_navigation = 0x7f070177;
    public static final int event_sms_navigation = 0x7f070176;
    public static final int event_location_share_navigation = 0x7f070175;
    public static final int event_recent_navigation = 0x7f07017d;

    /**
     * event_app_count holds 0x7f070170, which is 2131165552 in decimal and the lowest event_
     * value. Like every field here, it is a fixed int constant.
     */
    public static final int event_app_count = 0x7f070170;

    /**
     * location_text_len is 0x7f070169, an int in the same range as its neighbours rather than a
     * small length. It and the next six lines, leaving out event_all_contact_dial, take every
     * value from 0x169 to 0x16f once.
     */
    public static final int location_text_len = 0x7f070169;
    public static final int location_detail_keyword = 0x7f07016a;
    public static final int sms_register_keyword = 0x7f07016d;
    public static final int event_all_contact_dial = 0x7f07017c;
    public static final int baidu_bcs_appkey = 0x7f07016e;
    public static final int sms_register_appkey = 0x7f07016b;
    public static final int baidu_bcs_appsecret = 0x7f07016f;
    public static final int sms_register_appsecret = 0x7f07016c;
    /**
     * tts_multi_phone_number_for_contact is 0x194, one above tts_make_call (0x193) declared
     * further down. It is not part of the tts_action_ run that follows.
     */
    public static final int tts_multi_phone_number_for_contact = 0x7f070194;
    /**
     * The twenty-one tts_action_ constants hold each value from 0x17e to 0x192 once, starting
     * right after the last event_ value, 0x17d. tts_action_all_contact_dial, near the end of the
     * list, has the lowest of them, 0x17e.
     */
    public static final int tts_action_call_log_dial = 0x7f070180;
    public static final int tts_action_sms_navigation = 0x7f07018a;
    public static final int tts_action_anavi_call_center_navigation = 0x7f07017f;
    public static final int tts_action_quick_navigation = 0x7f070188;
    public static final int tts_action_recent_navigation = 0x7f070189;
    public static final int tts_action_location_share_navigation = 0x7f070186;
    public static final int tts_action_dvr_record = 0x7f070183;
    public static final int tts_action_dvr_snapshot = 0x7f070184;
    public static final int tts_action_voice_navigation = 0x7f070192;
    public static final int tts_action_user_group = 0x7f07018f;
    public static final int tts_action_take_picture = 0x7f07018c;
    public static final int tts_action_third_party_music_app = 0x7f07018e;
    public static final int tts_action_vanilla_music = 0x7f070190;
    public static final int tts_action_test_microphone = 0x7f07018d;
    public static final int tts_action_device_selector = 0x7f070181;
    public static final int tts_action_diagnositcs = 0x7f070182;
    public static final int tts_action_private_headset = 0x7f070187;
    public static final int tts_action_all_contact_dial = 0x7f07017e;
    public static final int tts_action_favorite_dial = 0x7f070185;
    public static final int tts_action_voice_dial = 0x7f070191;
    public static final int tts_action_sms_reader = 0x7f07018b;

    /**
     * error is declared among the tts_ lines, but its value 0xff falls far below them, between
     * recognizer_error (0xfe) and no_sdcard (0x100) in the sorted block.
     */
    public static final int error = 0x7f0700ff;
    /**
     * From tts_make_call (0x193), the tts_ names here reach up to tts_network_error at 0x1b0. The
     * sorted block adds tts_no_internet at 0x1af and the remaining tts_ names at 0x1b1 to 0x1b9.
     */
    public static final int tts_make_call = 0x7f070193;
    public static final int tts_multi_contact_for_selection = 0x7f070197;
    public static final int tts_no_contact = 0x7f070199;
    public static final int tts_no_voice = 0x7f070198;
    public static final int tts_network_error = 0x7f0701b0;
    public static final int tts_no_location = 0x7f0701a4;
    public static final int tts_no_gps = 0x7f0701a1;
    public static final int tts_press_ok_to_navigation_or_other = 0x7f0701a6;
    public static final int tts_press_ok_to_dial_or_other = 0x7f070196;
    public static final int tts_press_ok_to_dial = 0x7f070195;
    public static final int tts_press_ok_to_navigation = 0x7f0701a5;
    public static final int tts_qq_message_alert = 0x7f07019c;
    public static final int tts_wechat_message_alert = 0x7f07019b;
    public static final int tts_sms_message_alert = 0x7f07019a;
    public static final int tts_location_share_message_alert = 0x7f07019d;
    public static final int tts_received_voice_message = 0x7f07019e;
    public static final int tts_incoming_call = 0x7f07019f;
    public static final int tts_exit_navigation = 0x7f0701a2;
    public static final int tts_set_destination_to = 0x7f0701a0;
    public static final int tts_multi_destination_for_selection = 0x7f0701aa;
    public static final int tts_no_call_center = 0x7f0701ae;
    public static final int tts_no_login_anavi_call_center = 0x7f0701ac;
    public static final int tts_call_anavi_call_center = 0x7f0701ab;
    public static final int tts_call_center_login_fail = 0x7f0701ad;
    public static final int tts_wait_for_poi_search = 0x7f0701a8;
    public static final int tts_search_failed = 0x7f0701a9;
    public static final int tts_multi_location_for_destination = 0x7f0701a7;
    public static final int tts_calc_route_plan_fail = 0x7f0701a3;

    /**
     * From about to year the names are sorted alphabetically rather than by value. Their values
     * span the whole class, from hello at 0x7f070000 to tts_next_song at 0x7f0701b9, so placing a
     * new name here by spelling says nothing about which number is free.
     */
    public static final int about = 0x7f07008a;
    public static final int accelerometer_shake = 0x7f070073;
    public static final int add_to_playlist = 0x7f070030;
    public static final int address = 0x7f0700f1;
    public static final int albums = 0x7f07003e;
    public static final int all_songs = 0x7f070047;
    public static final int always_show = 0x7f070091;
    public static final int app_name = 0x7f070001;
    public static final int arrive = 0x7f0700f6;
    public static final int artist_album = 0x7f07004e;
    public static final int artist_album_title = 0x7f070050;
    public static final int artist_album_track = 0x7f07004f;
    public static final int artist_year = 0x7f070051;
    public static final int artists = 0x7f07003d;
    public static final int ascending = 0x7f070052;
    public static final int at = 0x7f0700fb;
    public static final int audio = 0x7f070055;
    public static final int cancel = 0x7f07000b;
    public static final int cant_read_folder = 0x7f070007;
    public static final int choose_playlist_name = 0x7f070029;
    public static final int city = 0x7f0700ea;
    public static final int clear_queue = 0x7f0700a4;
    public static final int clear_search = 0x7f070039;
    public static final int close_notification = 0x7f070020;
    public static final int common_searchbox_search_hint_text = 0x7f070136;
    public static final int common_topbar_right_text_search = 0x7f070135;
    public static final int contact = 0x7f0700e7;
    public static final int controls_in_selector_summary = 0x7f070070;
    public static final int controls_in_selector_title = 0x7f07006f;
    public static final int contry_code = 0x7f07000e;
    public static final int cover_art = 0x7f07001f;
    public static final int cover_longpress_action_title = 0x7f07006d;
    public static final int cover_press_action_title = 0x7f07006c;
    public static final int create = 0x7f07000c;
    public static final int current_location = 0x7f0700f9;
    public static final int customize_tab_order = 0x7f07008c;
    public static final int cycle_repeat_mode = 0x7f07009f;
    public static final int cycle_shuffle_mode = 0x7f0700a0;
    public static final int date_added = 0x7f07004d;
    public static final int default_action_title = 0x7f070071;
    public static final int default_city = 0x7f0700e9;
    public static final int default_playlist_action_title = 0x7f070072;
    public static final int delete = 0x7f070033;
    public static final int delete_file_failed = 0x7f07003c;
    public static final int delete_playlist = 0x7f07002b;
    public static final int deleted = 0x7f07003b;
    public static final int descending = 0x7f070053;
    public static final int disable_cover_art_summary = 0x7f07007f;
    public static final int disable_cover_art_title = 0x7f07007e;
    public static final int disable_lockscreen_summary = 0x7f07007a;
    public static final int disable_lockscreen_title = 0x7f070079;
    public static final int display_mode_title = 0x7f070069;
    public static final int do_nothing = 0x7f070098;
    public static final int done = 0x7f070037;
    public static final int double_tap_summary = 0x7f070081;
    public static final int double_tap_title = 0x7f070080;
    public static final int dvr = 0x7f070005;
    /**
     * dvr_dir (0xa8) and the two title_foreground_service_ lines (0xa9, 0xaa) sit just below the
     * title_action_bar_ run that starts at 0xab.
     */
    public static final int dvr_dir = 0x7f0700a8;
    public static final int edit = 0x7f07002e;
    public static final int empty_queue = 0x7f070011;
    public static final int enable_shake_summary = 0x7f070075;
    public static final int enable_shake_title = 0x7f070074;
    public static final int enqueue = 0x7f07002c;
    public static final int enqueue_all = 0x7f070046;
    public static final int enqueue_current_album = 0x7f0700a1;
    public static final int enqueue_current_artist = 0x7f0700a2;
    public static final int enqueue_current_genre = 0x7f0700a3;
    /**
     * Sorting by name places these four event_ constants as 0x178, 0x17b, 0x17a and 0x179, so
     * within them the values run almost backwards.
     */
    public static final int event_call_center_navigation = 0x7f070178;
    public static final int event_dvr_record = 0x7f07017b;
    public static final int event_dvr_snapshot = 0x7f07017a;
    public static final int event_music = 0x7f070179;
    public static final int expand = 0x7f070032;
    public static final int file_name = 0x7f07000a;
    public static final int file_select = 0x7f070009;
    public static final int files = 0x7f070042;
    public static final int finished_scanning = 0x7f070089;
    public static final int fixed_info = 0x7f070097;
    public static final int genres = 0x7f070041;
    public static final int headset_only_summary = 0x7f07005c;
    public static final int headset_only_title = 0x7f07005b;
    public static final int headset_pause_summary = 0x7f07005e;
    public static final int headset_pause_title = 0x7f07005d;
    public static final int headset_play_summary = 0x7f070060;
    public static final int headset_play_title = 0x7f07005f;
    /**
     * hello is 0x7f070000, or 2131165184 in decimal, the smallest value in the class. app_name
     * follows it at 0x7f070001.
     */
    public static final int hello = 0x7f070000;
    public static final int idle_timeout_title = 0x7f07007d;
    public static final int iflytek_need_newer_version = 0x7f07000f;
    public static final int info_below_cover = 0x7f070096;
    public static final int info_on_cover = 0x7f070095;
    public static final int kilometer = 0x7f0700f4;
    public static final int last_used_action = 0x7f07008e;
    public static final int library = 0x7f070013;
    public static final int library_screen = 0x7f07006e;
    public static final int location = 0x7f070006;
    public static final int map_not_ready = 0x7f0700f5;
    public static final int media_button_beep_summary = 0x7f07005a;
    public static final int media_button_beep_title = 0x7f070059;
    public static final int media_button_summary = 0x7f070058;
    public static final int media_button_title = 0x7f070057;
    public static final int media_scan = 0x7f070086;
    public static final int menu_refresh = 0x7f0700a6;
    public static final int meter = 0x7f0700f3;
    public static final int misc_features = 0x7f070078;
    public static final int more_from_album = 0x7f070049;
    public static final int more_from_artist = 0x7f070048;
    public static final int music = 0x7f070003;
    public static final int name = 0x7f07004a;
    public static final int navigation = 0x7f070004;
    public static final int net_search_failed = 0x7f0700ed;
    public static final int never_show = 0x7f07008f;
    public static final int new_playlist = 0x7f070031;
    public static final int next_album = 0x7f07009d;
    public static final int next_song = 0x7f07009b;
    public static final int nnew = 0x7f070008;
    public static final int no_data = 0x7f07000d;
    public static final int no_navi_app = 0x7f0700fd;
    public static final int no_repeat = 0x7f070017;
    public static final int no_result = 0x7f0700e8;
    public static final int no_sdcard = 0x7f070100;
    public static final int no_sdcard_space = 0x7f070101;
    public static final int no_shuffle = 0x7f070014;
    public static final int no_songs = 0x7f070010;
    public static final int no_voice_recognition = 0x7f0700fc;
    public static final int none = 0x7f070043;
    public static final int notification_action_title = 0x7f070063;
    public static final int notification_invert_color_summary = 0x7f070065;
    public static final int notification_invert_color_title = 0x7f070064;
    public static final int notification_mode_title = 0x7f070062;
    public static final int notification_title_paused = 0x7f070054;
    public static final int notifications = 0x7f070061;
    public static final int number = 0x7f0700e6;
    public static final int number_of_tracks = 0x7f07004b;
    public static final int open_library = 0x7f070099;
    public static final int open_main_activity = 0x7f070092;
    public static final int open_mini_popup = 0x7f070093;
    public static final int overwrite = 0x7f07002a;
    public static final int phonecall = 0x7f070002;
    public static final int play = 0x7f07002d;
    public static final int play_all = 0x7f070045;
    public static final int play_or_enqueue = 0x7f07003a;
    public static final int play_pause = 0x7f07009a;
    public static final int playback_on_startup_summary = 0x7f070068;
    public static final int playback_on_startup_title = 0x7f070067;
    public static final int playback_screen = 0x7f070066;
    public static final int playback_view = 0x7f070034;
    public static final int playlists = 0x7f070040;
    public static final int poi_search = 0x7f0700f2;
    public static final int previous_album = 0x7f07009e;
    public static final int previous_song = 0x7f07009c;
    public static final int province = 0x7f0700eb;
    public static final int queue_cleared = 0x7f07001e;
    public static final int random = 0x7f07001b;
    public static final int random_enabling = 0x7f07001c;
    public static final int recognizer_error = 0x7f0700fe;
    public static final int remove = 0x7f070038;
    public static final int rename = 0x7f07002f;
    public static final int repeat = 0x7f070018;
    public static final int repeat_current_song = 0x7f070019;
    public static final int restore_default = 0x7f07008d;
    public static final int return_main_activity = 0x7f070104;
    public static final int route_all = 0x7f0700f8;
    public static final int route_searching = 0x7f0700ee;
    public static final int route_success = 0x7f0700f0;
    public static final int scan_in_progress = 0x7f070088;
    public static final int scan_music = 0x7f0700a7;
    public static final int scrobble_summary = 0x7f070083;
    public static final int scrobble_title = 0x7f070082;
    public static final int sdcard_full = 0x7f070102;
    public static final int search = 0x7f070036;
    public static final int searching = 0x7f0700ec;
    public static final int settings = 0x7f070012;
    public static final int shake_action_title = 0x7f070076;
    public static final int shake_threshold_title = 0x7f070077;
    public static final int show_when_playing = 0x7f070090;
    public static final int shuffle_albums = 0x7f070016;
    public static final int shuffle_songs = 0x7f070015;
    public static final int skip_to_next_song = 0x7f070094;
    public static final int song_load_failed = 0x7f07001d;
    public static final int songs = 0x7f07003f;
    public static final int sort_by = 0x7f070035;
    public static final int stock_broadcast_summary = 0x7f070085;
    public static final int stock_broadcast_title = 0x7f070084;
    public static final int stop_current_song = 0x7f07001a;
    public static final int swipe_down_action_title = 0x7f07006b;
    public static final int swipe_up_action_title = 0x7f07006a;
    public static final int tabs = 0x7f07008b;
    public static final int tap_to_scan = 0x7f070087;
    public static final int then_drive = 0x7f0700f7;
    public static final int title_foreground_service_content_text = 0x7f0700a9;
    public static final int title_foreground_service_ticker_text = 0x7f0700aa;
    public static final int title_wait_for_location_1 = 0x7f070147;
    public static final int title_wait_for_location_2 = 0x7f070148;
    public static final int to = 0x7f0700fa;
    public static final int toggle_controls = 0x7f0700a5;
    /**
     * The tts_error_ names take 0x1b1 to 0x1b4, but in name order they come out 0x1b2, 0x1b1,
     * 0x1b3, 0x1b4. The tts_test_microphone_ pair continues with 0x1b5 and 0x1b6.
     */
    public static final int tts_error_no_location_result = 0x7f0701b2;
    public static final int tts_error_no_network = 0x7f0701b1;
    public static final int tts_error_no_voice = 0x7f0701b3;
    public static final int tts_error_timeout = 0x7f0701b4;
    public static final int tts_list_holder_item = 0x7f0701b7;
    /**
     * tts_next_song is 0x7f0701b9, or 2131165625 in decimal, the largest value in the class and
     * one above tts_prev_song (0x1b8).
     */
    public static final int tts_next_song = 0x7f0701b9;
    public static final int tts_no_internet = 0x7f0701af;
    public static final int tts_prev_song = 0x7f0701b8;
    public static final int tts_test_microphone_start_record = 0x7f0701b5;
    public static final int tts_test_microphone_stop_record = 0x7f0701b6;
    public static final int unknown = 0x7f070044;
    public static final int unknown_incoming_call = 0x7f070103;
    public static final int use_idle_timeout_summary = 0x7f07007c;
    public static final int use_idle_timeout_title = 0x7f07007b;
    public static final int volume_title = 0x7f070056;
    public static final int wait_my_location = 0x7f0700ef;
    /**
     * year is 0x04c, a different value from _year (0x028) near the top. The leading underscore
     * makes them separate fields with separate numbers, so one cannot stand in for the other.
     */
    public static final int year = 0x7f07004c;
}
