/*
 * Holds int constants that name drawable entries, one per field, with no methods and no state.
 * Values rise from 0x7f020000 at arrow to 0x7f020132 at widget_previous, one step per field in the
 * character-code order of the field names, so digits sort before '_' and '_' before lowercase
 * letters. Every field is a public static final int with a constant initializer, so Java treats it
 * as a compile-time constant. Callers get the number copied into their own class files and can use
 * it as a switch case label.
 */
package com.cyviren.easyclick;

public final class Drawable {

    /**
     * arrow holds the lowest value, 0x7f020000, and each later field adds exactly one. A field's
     * value is therefore 0x7f020000 plus its zero-based position; for example, background_dialog
     * is the 23rd field and holds 0x7f020016 (22 decimal).
     */
    public static final int arrow=0x7f020000;

    /**
     * The b_poi_ names pair a base entry with an _hl entry for each number 1 to 10, but they sort
     * as text: after b_poi_1 (0x7f020001) come b_poi_10 (0x7f020002) and b_poi_10_hl (0x7f020003),
     * and only then b_poi_1_hl (0x7f020004), because '0' sorts before '_'.
     */
    public static final int b_poi_1=0x7f020001;

    public static final int b_poi_10=0x7f020002;

    public static final int b_poi_10_hl=0x7f020003;

    public static final int b_poi_1_hl=0x7f020004;

    public static final int b_poi_2=0x7f020005;

    public static final int b_poi_2_hl=0x7f020006;

    public static final int b_poi_3=0x7f020007;

    public static final int b_poi_3_hl=0x7f020008;

    public static final int b_poi_4=0x7f020009;

    public static final int b_poi_4_hl=0x7f02000a;

    public static final int b_poi_5=0x7f02000b;

    public static final int b_poi_5_hl=0x7f02000c;

    public static final int b_poi_6=0x7f02000d;

    public static final int b_poi_6_hl=0x7f02000e;

    public static final int b_poi_7=0x7f02000f;

    public static final int b_poi_7_hl=0x7f020010;

    public static final int b_poi_8=0x7f020011;

    public static final int b_poi_8_hl=0x7f020012;

    /**
     * b_poi_9 and b_poi_9_hl close the group at 0x7f020013 and 0x7f020014, so adding a fixed
     * offset to b_poi_1 does not walk the numbers 1 to 10 in order.
     */
    public static final int b_poi_9=0x7f020013;

    public static final int b_poi_9_hl=0x7f020014;

    public static final int backgournd_dialog=0x7f020015;

    public static final int background_dialog=0x7f020016;

    public static final int background_main=0x7f020017;

    public static final int background_welcome_guide=0x7f020018;

    /**
     * The five bg_ fields follow the background_ ones because 'a' sorts before 'g', and they run
     * from 0x7f020019 to 0x7f02001d.
     */
    public static final int bg_action_bar=0x7f020019;

    public static final int bg_fm_transmitter_channel_bar=0x7f02001a;

    public static final int bg_fm_transmitter_channel_thumb=0x7f02001b;

    public static final int bg_popup_menu=0x7f02001c;

    public static final int bg_shortcut_bar=0x7f02001d;

    /**
     * The btn_ fields span 0x7f02001e (btn_action_bar_back) to 0x7f020059 (btn_update), 60 values.
     * A shorter name always precedes the longer names it prefixes, so btn_add (0x7f02001f) comes
     * before btn_add_item (0x7f020020) and its _normal and _pressed forms.
     */
    public static final int btn_action_bar_back=0x7f02001e;

    public static final int btn_add=0x7f02001f;

    public static final int btn_add_item=0x7f020020;

    public static final int btn_add_item_normal=0x7f020021;

    public static final int btn_add_item_pressed=0x7f020022;

    public static final int btn_arrow_right=0x7f020023;

    public static final int btn_background=0x7f020024;

    public static final int btn_bluetooth_connected=0x7f020025;

    public static final int btn_bluetooth_disconnected=0x7f020026;

    public static final int btn_camera_shutter=0x7f020027;

    public static final int btn_camera_shutter_pressed=0x7f020028;

    public static final int btn_check=0x7f020029;

    public static final int btn_clear_scan=0x7f02002a;

    /**
     * btn_dialog opens a run of five consecutive fields, 0x7f02002b to 0x7f02002f, that all begin
     * with btn_dialog; the bare name comes first because it prefixes the rest.
     */
    public static final int btn_dialog=0x7f02002b;

    public static final int btn_dialog_background=0x7f02002c;

    public static final int btn_dialog_normal=0x7f02002d;

    public static final int btn_dialog_pressed=0x7f02002e;

    public static final int btn_dialog_text=0x7f02002f;

    public static final int btn_guide_finish=0x7f020030;

    public static final int btn_help=0x7f020031;

    public static final int btn_icon_delete=0x7f020032;

    public static final int btn_map_next_address=0x7f020033;

    public static final int btn_more=0x7f020034;

    public static final int btn_next=0x7f020035;

    /**
     * The btn_number_ suffixes sort as text, giving 10 (0x7f020037), 15 (0x7f020038), 20
     * (0x7f020039) and then 5 (0x7f02003a) last, so these values do not rise with the number in
     * the name.
     */
    public static final int btn_number=0x7f020036;

    public static final int btn_number_10=0x7f020037;

    public static final int btn_number_15=0x7f020038;

    public static final int btn_number_20=0x7f020039;

    public static final int btn_number_5=0x7f02003a;

    public static final int btn_orange=0x7f02003b;

    public static final int btn_orange_down=0x7f02003c;

    public static final int btn_orange_up=0x7f02003d;

    public static final int btn_previous=0x7f02003e;

    /**
     * btn_record and its _off, _on and _retain forms take 0x7f02003f to 0x7f020042; the step from
     * 0x3f to 0x40 is still an increment of one.
     */
    public static final int btn_record=0x7f02003f;

    public static final int btn_record_off=0x7f020040;

    public static final int btn_record_on=0x7f020041;

    public static final int btn_record_retain=0x7f020042;

    public static final int btn_select=0x7f020043;

    public static final int btn_select_all=0x7f020044;

    public static final int btn_setting=0x7f020045;

    /**
     * The btn_setting_ fields nest by prefix. btn_setting (0x7f020045) comes first, followed by
     * bottom_item, item, middle_item and top_item groups, each ordered _background, _normal,
     * _pressed. btn_setting_more, _normal, _pressed and _text fall between those groups by
     * spelling, and the run ends at 0x7f020055.
     */
    public static final int btn_setting_bottom_item_background=0x7f020046;

    public static final int btn_setting_bottom_item_normal=0x7f020047;

    public static final int btn_setting_bottom_item_pressed=0x7f020048;

    public static final int btn_setting_item_background=0x7f020049;

    public static final int btn_setting_item_normal=0x7f02004a;

    public static final int btn_setting_item_pressed=0x7f02004b;

    public static final int btn_setting_middle_item_background=0x7f02004c;

    public static final int btn_setting_middle_item_normal=0x7f02004d;

    public static final int btn_setting_middle_item_pressed=0x7f02004e;

    public static final int btn_setting_more=0x7f02004f;

    public static final int btn_setting_normal=0x7f020050;

    public static final int btn_setting_pressed=0x7f020051;

    public static final int btn_setting_text=0x7f020052;

    public static final int btn_setting_top_item_background=0x7f020053;

    public static final int btn_setting_top_item_normal=0x7f020054;

    public static final int btn_setting_top_item_pressed=0x7f020055;

    /**
     * btn_switch_camera and btn_switch_camera_land are adjacent (0x7f020056, 0x7f020057). Every
     * _land field in this class directly follows the field whose name it extends, as the
     * ic_camera_switch_ and ic_flash_ groups also show.
     */
    public static final int btn_switch_camera=0x7f020056;

    public static final int btn_switch_camera_land=0x7f020057;

    public static final int btn_uncheck=0x7f020058;

    public static final int btn_update=0x7f020059;

    public static final int close=0x7f02005a;

    /**
     * The twelve common_ fields run from 0x7f02005b to 0x7f020066. The back-button group has
     * _normal, _pressed and _selector entries at 0x7f02005f to 0x7f020061.
     */
    public static final int common_bottom_layer_with_projection_bg=0x7f02005b;

    public static final int common_highlight_full_btn_normal=0x7f02005c;

    public static final int common_highlight_full_btn_pressed=0x7f02005d;

    public static final int common_highlight_text_btn_selector=0x7f02005e;

    public static final int common_icon_back_btn_normal=0x7f02005f;

    public static final int common_icon_back_btn_pressed=0x7f020060;

    public static final int common_icon_back_btn_selector=0x7f020061;

    public static final int common_icon_next_btn_normal=0x7f020062;

    public static final int common_icon_next_btn_pressed=0x7f020063;

    public static final int common_icon_searchbox_magnifier=0x7f020064;

    public static final int common_searchbox_home_bg=0x7f020065;

    public static final int common_top_layer_with_projection_bg=0x7f020066;

    public static final int cursor_search_box=0x7f020067;

    public static final int divider_line_setting_item=0x7f020068;

    public static final int dot_selector=0x7f020069;

    /**
     * empty (0x7f02006a), ic_empty (0x7f020086), icon_empty (0x7f0200bc) and icon_shortcut_empty
     * (0x7f0200e4) are four separate fields with distinct values, so a reference to one never
     * reaches the others.
     */
    public static final int empty=0x7f02006a;

    public static final int fallback_cover=0x7f02006b;

    public static final int file=0x7f02006c;

    public static final int folder=0x7f02006d;

    public static final int gesture_list_selector=0x7f02006e;

    public static final int grabber=0x7f02006f;

    /**
     * The six guide_anvai_call_center_navigation_ fields have single-digit suffixes, so text order
     * matches number order; entry N holds 0x7f02006f plus N, for example 6 gives 0x7f020075.
     */
    public static final int guide_anvai_call_center_navigation_1=0x7f020070;

    public static final int guide_anvai_call_center_navigation_2=0x7f020071;

    public static final int guide_anvai_call_center_navigation_3=0x7f020072;

    public static final int guide_anvai_call_center_navigation_4=0x7f020073;

    public static final int guide_anvai_call_center_navigation_5=0x7f020074;

    public static final int guide_anvai_call_center_navigation_6=0x7f020075;

    public static final int guide_page_index_dot=0x7f020076;

    public static final int guide_page_index_dot_selected=0x7f020077;

    /**
     * In the same way, guide_welcome_N holds 0x7f020077 plus N, so guide_welcome_3 is 0x7f02007a.
     */
    public static final int guide_welcome_1=0x7f020078;

    public static final int guide_welcome_2=0x7f020079;

    public static final int guide_welcome_3=0x7f02007a;

    public static final int hidden_next=0x7f02007b;

    public static final int hidden_pause=0x7f02007c;

    public static final int hidden_play=0x7f02007d;

    public static final int hline=0x7f02007e;

    /**
     * ic_camera_auto_focus (0x7f02007f) precedes its _failed and _success extensions at 0x7f020080
     * and 0x7f020081.
     */
    public static final int ic_camera_auto_focus=0x7f02007f;

    public static final int ic_camera_auto_focus_failed=0x7f020080;

    public static final int ic_camera_auto_focus_success=0x7f020081;

    public static final int ic_camera_switch_disable=0x7f020082;

    public static final int ic_camera_switch_disable_land=0x7f020083;

    public static final int ic_camera_switch_normal=0x7f020084;

    public static final int ic_camera_switch_normal_land=0x7f020085;

    public static final int ic_empty=0x7f020086;

    public static final int ic_error=0x7f020087;

    /**
     * The ic_flash_ group has four base names, auto_normal, disable, off_normal and on_normal,
     * each followed at once by its _land field, giving eight values from 0x7f020088 to 0x7f02008f.
     */
    public static final int ic_flash_auto_normal=0x7f020088;

    public static final int ic_flash_auto_normal_land=0x7f020089;

    public static final int ic_flash_disable=0x7f02008a;

    public static final int ic_flash_disable_land=0x7f02008b;

    public static final int ic_flash_off_normal=0x7f02008c;

    public static final int ic_flash_off_normal_land=0x7f02008d;

    public static final int ic_flash_on_normal=0x7f02008e;

    public static final int ic_flash_on_normal_land=0x7f02008f;

    public static final int ic_launcher=0x7f020090;

    /**
     * The seven ic_menu_ fields, 0x7f020091 to 0x7f020097, sort by the word after ic_menu_, from
     * add to sort_alphabetically.
     */
    public static final int ic_menu_add=0x7f020091;

    public static final int ic_menu_close_clear_cancel=0x7f020092;

    public static final int ic_menu_gallery=0x7f020093;

    public static final int ic_menu_music_library=0x7f020094;

    public static final int ic_menu_preferences=0x7f020095;

    public static final int ic_menu_search=0x7f020096;

    public static final int ic_menu_sort_alphabetically=0x7f020097;

    public static final int ic_stub=0x7f020098;

    public static final int ic_tab_albums_selected=0x7f020099;

    public static final int ic_tab_artists_selected=0x7f02009a;

    public static final int ic_tab_songs_selected=0x7f02009b;

    public static final int ic_title_to_album_normal=0x7f02009c;

    /**
     * icon (0x7f02009d) follows every ic_ field because '_' sorts before 'o'. It begins the icon_
     * family, which fills 0x7f02009e through 0x7f0200f0.
     */
    public static final int icon=0x7f02009d;

    public static final int icon_action=0x7f02009e;

    public static final int icon_action_market=0x7f02009f;

    public static final int icon_add=0x7f0200a0;

    public static final int icon_add_group=0x7f0200a1;

    public static final int icon_add_thumb=0x7f0200a2;

    public static final int icon_all_contact_dial=0x7f0200a3;

    /**
     * icon_amap, icon_autonavi, icon_baidu_map and icon_google_map each have a base field followed
     * by _disable and then _enable, since 'd' sorts before 'e'. For example, icon_amap is
     * 0x7f0200a4, with its two forms at 0x7f0200a5 and 0x7f0200a6.
     */
    public static final int icon_amap=0x7f0200a4;

    public static final int icon_amap_disable=0x7f0200a5;

    public static final int icon_amap_enable=0x7f0200a6;

    public static final int icon_anavi=0x7f0200a7;

    public static final int icon_anavi_call_center_navigation=0x7f0200a8;

    public static final int icon_autonavi=0x7f0200a9;

    public static final int icon_autonavi_disable=0x7f0200aa;

    public static final int icon_autonavi_enable=0x7f0200ab;

    public static final int icon_baidu_map=0x7f0200ac;

    public static final int icon_baidu_map_disable=0x7f0200ad;

    public static final int icon_baidu_map_enable=0x7f0200ae;

    /**
     * icon_battery_level_0 to icon_battery_level_4 are consecutive, from 0x7f0200af to 0x7f0200b3,
     * so level N holds 0x7f0200af plus N; level 2 is 0x7f0200b1.
     */
    public static final int icon_battery_level_0=0x7f0200af;

    public static final int icon_battery_level_1=0x7f0200b0;

    public static final int icon_battery_level_2=0x7f0200b1;

    public static final int icon_battery_level_3=0x7f0200b2;

    public static final int icon_battery_level_4=0x7f0200b3;

    public static final int icon_call_center=0x7f0200b4;

    public static final int icon_call_log_dial=0x7f0200b5;

    public static final int icon_default_cover_view=0x7f0200b6;

    public static final int icon_device_selector=0x7f0200b7;

    public static final int icon_diagnositcs=0x7f0200b8;

    public static final int icon_double_click=0x7f0200b9;

    public static final int icon_dvr_record=0x7f0200ba;

    public static final int icon_dvr_snapshot=0x7f0200bb;

    public static final int icon_empty=0x7f0200bc;

    public static final int icon_exit=0x7f0200bd;

    public static final int icon_favorite_dial=0x7f0200be;

    public static final int icon_gcoding=0x7f0200bf;

    public static final int icon_google_map=0x7f0200c0;

    public static final int icon_google_map_disable=0x7f0200c1;

    public static final int icon_google_map_enable=0x7f0200c2;

    public static final int icon_highlight=0x7f0200c3;

    public static final int icon_install_navigation=0x7f0200c4;

    /**
     * The icon_loading_ suffixes are zero-padded to three digits, so text order equals number
     * order. Frame N holds 0x7f0200c4 plus N; for example, 005 is 0x7f0200c9 and 008 is
     * 0x7f0200cc.
     */
    public static final int icon_loading_001=0x7f0200c5;

    public static final int icon_loading_002=0x7f0200c6;

    public static final int icon_loading_003=0x7f0200c7;

    public static final int icon_loading_004=0x7f0200c8;

    public static final int icon_loading_005=0x7f0200c9;

    public static final int icon_loading_006=0x7f0200ca;

    public static final int icon_loading_007=0x7f0200cb;

    public static final int icon_loading_008=0x7f0200cc;

    public static final int icon_location_share_navigation=0x7f0200cd;

    public static final int icon_long_click=0x7f0200ce;

    public static final int icon_navi_default=0x7f0200cf;

    public static final int icon_navigation_to=0x7f0200d0;

    /**
     * icon_notification and icon_notification_large (0x7f0200d1, 0x7f0200d2) come before
     * icon_notify_download (0x7f0200d3) because 'i' sorts before 'y' after the shared notif
     * prefix.
     */
    public static final int icon_notification=0x7f0200d1;

    public static final int icon_notification_large=0x7f0200d2;

    public static final int icon_notify_download=0x7f0200d3;

    public static final int icon_private_headset=0x7f0200d4;

    public static final int icon_quick_navigation=0x7f0200d5;

    public static final int icon_recent_navigation=0x7f0200d6;

    public static final int icon_search_location_item=0x7f0200d7;

    public static final int icon_search_location_list=0x7f0200d8;

    public static final int icon_select=0x7f0200d9;

    /**
     * icon_setting (0x7f0200da) is followed by seven icon_setting_ fields ending at 0x7f0200e1,
     * and then by the four icon_shortcut fields from 0x7f0200e2 to 0x7f0200e5.
     */
    public static final int icon_setting=0x7f0200da;

    public static final int icon_setting_about=0x7f0200db;

    public static final int icon_setting_auto_start=0x7f0200dc;

    public static final int icon_setting_fm_transmitter=0x7f0200dd;

    public static final int icon_setting_headset=0x7f0200de;

    public static final int icon_setting_keep_screen_on=0x7f0200df;

    public static final int icon_setting_music_app=0x7f0200e0;

    public static final int icon_setting_navigation_app=0x7f0200e1;

    public static final int icon_shortcut=0x7f0200e2;

    public static final int icon_shortcut_double_click=0x7f0200e3;

    public static final int icon_shortcut_empty=0x7f0200e4;

    public static final int icon_shortcut_long_click=0x7f0200e5;

    public static final int icon_sms_dialog=0x7f0200e6;

    public static final int icon_sms_reader=0x7f0200e7;

    public static final int icon_take_picture=0x7f0200e8;

    public static final int icon_test_microphone=0x7f0200e9;

    public static final int icon_third_party_music_app=0x7f0200ea;

    public static final int icon_unselect=0x7f0200eb;

    public static final int icon_user_group=0x7f0200ec;

    public static final int icon_vanilla_music=0x7f0200ed;

    public static final int icon_voice_dial=0x7f0200ee;

    public static final int icon_voice_navigation=0x7f0200ef;

    public static final int icon_voice_recognition=0x7f0200f0;

    public static final int list_focused_holo=0x7f0200f1;

    public static final int list_longpressed_holo=0x7f0200f2;

    public static final int list_pressed_holo_dark=0x7f0200f3;

    public static final int list_selector_background_transition_holo_dark=0x7f0200f4;

    public static final int list_selector_disabled_holo_dark=0x7f0200f5;

    public static final int logo_default_contact_user=0x7f0200f6;

    public static final int logo_default_contact_user_thumb=0x7f0200f7;

    /**
     * main_bottombtn_down and main_bottombtn_up (0x7f0200f8, 0x7f0200f9) precede main_bottombutton
     * (0x7f0200fa) because, after bottombt, 'n' sorts before 'u'.
     */
    public static final int main_bottombtn_down=0x7f0200f8;

    public static final int main_bottombtn_up=0x7f0200f9;

    public static final int main_bottombutton=0x7f0200fa;

    public static final int main_icon_location=0x7f0200fb;

    public static final int main_icon_zoomin=0x7f0200fc;

    public static final int main_icon_zoomin_dis=0x7f0200fd;

    public static final int main_icon_zoomout=0x7f0200fe;

    /**
     * main_icon_zoomout_dis holds 0x7f0200ff and the next field, main_locatebtn_down, holds
     * 0x7f020100, so the one-step rule carries across the hex digit boundary.
     */
    public static final int main_icon_zoomout_dis=0x7f0200ff;

    public static final int main_locatebtn_down=0x7f020100;

    public static final int main_locatebtn_up=0x7f020101;

    public static final int main_locatebutton=0x7f020102;

    public static final int main_map_icon_search_normal=0x7f020103;

    public static final int main_topbtn_down=0x7f020104;

    public static final int main_topbtn_up=0x7f020105;

    public static final int main_topbutton=0x7f020106;

    public static final int main_zoomin=0x7f020107;

    public static final int main_zoomout=0x7f020108;

    public static final int music_bottom_playback_bg=0x7f020109;

    public static final int nav_settings_icon_back_btn_pressed=0x7f02010a;

    public static final int next=0x7f02010b;

    public static final int notification_close=0x7f02010c;

    public static final int pause=0x7f02010d;

    public static final int photo_delete_btn_normal=0x7f02010e;

    public static final int play=0x7f02010f;

    public static final int previous=0x7f020110;

    public static final int progress_drawable=0x7f020111;

    public static final int ptr_loading=0x7f020112;

    /**
     * The repeat_ fields sort by suffix as active, current_active, inactive and random (0x7f020114
     * to 0x7f020117). shuffle_active precedes shuffle_album_active because 'c' sorts before 'l'.
     */
    public static final int random_active=0x7f020113;

    public static final int repeat_active=0x7f020114;

    public static final int repeat_current_active=0x7f020115;

    public static final int repeat_inactive=0x7f020116;

    public static final int repeat_random=0x7f020117;

    public static final int scan_music=0x7f020118;

    public static final int search_background=0x7f020119;

    public static final int seekbar_fm_transmitter_channel_thumb=0x7f02011a;

    public static final int selectable_item_bg=0x7f02011b;

    public static final int shuffle_active=0x7f02011c;

    public static final int shuffle_album_active=0x7f02011d;

    public static final int shuffle_inactive=0x7f02011e;

    public static final int splashscreen=0x7f02011f;

    public static final int status_icon=0x7f020120;

    public static final int stop_current_active=0x7f020121;

    /**
     * The three tab_dvr_file_browser_ fields end in retain, snapshot and temp and hold 0x7f020122
     * to 0x7f020124 in that order.
     */
    public static final int tab_dvr_file_browser_retain=0x7f020122;

    public static final int tab_dvr_file_browser_snapshot=0x7f020123;

    public static final int tab_dvr_file_browser_temp=0x7f020124;

    public static final int tab_location=0x7f020125;

    public static final int vinyl=0x7f020126;

    /**
     * In the vpi__tab_ fields the selected_ forms come before the unselected_ ones. Within each,
     * focused_holo, holo and pressed_holo follow one another because 'f' sorts before 'h' and 'h'
     * before 'p'.
     */
    public static final int vpi__tab_indicator=0x7f020127;

    public static final int vpi__tab_selected_focused_holo=0x7f020128;

    public static final int vpi__tab_selected_holo=0x7f020129;

    public static final int vpi__tab_selected_pressed_holo=0x7f02012a;

    public static final int vpi__tab_unselected_focused_holo=0x7f02012b;

    public static final int vpi__tab_unselected_holo=0x7f02012c;

    public static final int vpi__tab_unselected_pressed_holo=0x7f02012d;

    public static final int widget_bg=0x7f02012e;

    public static final int widget_next=0x7f02012f;

    public static final int widget_pause=0x7f020130;

    public static final int widget_play=0x7f020131;

    /**
     * widget_previous holds the highest value, 0x7f020132, which is 306 above arrow, so the class
     * has 307 fields.
     */
    public static final int widget_previous=0x7f020132;
}
