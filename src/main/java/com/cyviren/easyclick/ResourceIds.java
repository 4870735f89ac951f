/*
 * Maps each name to a fixed int value that other code reads as a static field. The class holds no
 * other state and has no methods. Some fields get a literal in their declaration. The rest are
 * declared blank and get their value in the static block at the end, and the two forms behave
 * differently for callers. A literal-initialized field is a compile-time constant: javac copies
 * its number into every class that reads it, it can serve as a switch case label, and reading it
 * does not initialize this class. A field set in the static block is read at run time, cannot be a
 * case label, and its first read runs the static block once.
 */
package com.cyviren.easyclick;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers read values
 * through the class name. Declarations, and the assignments in the static block, are sorted by
 * name in character-code order: capitals sort before underscores and lowercase letters, so
 * actionListView precedes action_icon and imageViewTouch precedes imagebutton_zoom_in.
 */
public final class ResourceIds {
    /**
     * With no initializer here, the compiler requires exactly one assignment to this field in the
     * static block, where it gets 2131492926; leaving it out or assigning it twice is a compile
     * error. Because its value is not a constant expression, callers load it at run time, so
     * changing the number in the static block takes effect without recompiling the classes that
     * read it.
     */
    public final static int actionListView;
    public final static int action_icon;
    public final static int action_icon_drag;
    public final static int action_name;
    public final static int actoin_chooser_grid_view;
    /**
     * The literal initializer makes album a constant variable, so a caller compiled with case
     * album or x == album holds the number 2131493017 itself rather than a reference to this
     * field. A changed literal reaches such a caller only after that caller is recompiled; until
     * then it keeps the old number.
     */
    public final static int album = 2131493017;
    public final static int appVersionText;
    public final static int arrow = 2131493136;
    public final static int artist = 2131492871;
    public final static int ascending = 2131493143;
    public final static int bmapView = 2131492929;
    public final static int btn_action_bar_back;
    public final static int btn_back = 2131493096;
    public final static int btn_capture;
    public final static int btn_exit;
    public final static int btn_flash;
    /**
     * btn_install and button_install are separate fields with different values, 2131492884 here
     * and 2131492992 in the static block, and in different forms. A switch can use case
     * btn_install but not case button_install, so code dispatching on both has to test the latter
     * with an if.
     */
    public final static int btn_install = 2131492884;
    public final static int btn_music_mode = 2131492976;
    public final static int btn_photo_album;
    public final static int btn_refresh_contact = 2131492980;
    public final static int btn_scan_music_file = 2131492975;
    public final static int btn_setting;
    public final static int btn_setting_done;
    public final static int btn_setting_help;
    public final static int btn_setting_run;
    public final static int btn_switch;
    public final static int btn_voice_recognition = 2131492978;
    public final static int button_add_item;
    public final static int button_bind_device;
    public final static int button_cancel;
    public final static int button_check_update;
    public final static int button_eua = 2131492875;
    public final static int button_exit;
    public final static int button_finish;
    public final static int button_install;
    public final static int button_ok;
    public final static int button_remove;
    public final static int button_retry;
    public final static int button_skip;
    public final static int button_upgrade;
    public final static int camerapreview = 2131492903;
    public final static int channelText = 2131492965;
    public final static int checkbox_contact_select;
    public final static int checkbox_item_select;
    public final static int clear_button = 2131493131;
    /**
     * clickRemove and flingRemove hold 2131492864 and 2131492865, the two lowest values in the
     * class, and onDown, onMove and onLongPress continue the run at 2131492866 to 2131492868.
     * Declarations follow name order, not value order, so neighbours in this list are usually not
     * neighbours in value.
     */
    public final static int clickRemove = 2131492864;
    public final static int close = 2131493138;
    public final static int composer = 2131493021;
    public final static int content = 2131493126;
    public final static int controls = 2131493132;
    public final static int controls_bottom = 2131493014;
    public final static int controls_top = 2131493010;
    public final static int cover = 2131492869;
    public final static int cover_view = 2131493009;
    public final static int delete = 2131493140;
    public final static int descending = 2131493144;
    public final static int deviceVersionText;
    public final static int divider = 2131493135;
    public final static int done = 2131493146;
    public final static int dot = 2131493091;
    public final static int draglayer_gridview;
    public final static int duration = 2131493013;
    public final static int edit = 2131493139;
    public final static int edittext_searchbox_search_input = 2131493102;
    public final static int edittext_user_groud_name;
    public final static int elapsed = 2131493011;
    public final static int empty_queue = 2131493133;
    public final static int end_action = 2131492981;
    /**
     * The fd fields, together with relativeLayout01, textViewFilename and path, fill 2131492996 to
     * 2131493008 without a gap. All thirteen are inline constants, so one switch can cover the
     * whole set.
     */
    public final static int fdButtonCancel = 2131493004;
    public final static int fdButtonCreate = 2131493005;
    public final static int fdButtonNew = 2131492999;
    public final static int fdButtonSelect = 2131493000;
    public final static int fdEditTextFile = 2131493003;
    public final static int fdLinearLayoutCreate = 2131493001;
    public final static int fdLinearLayoutList = 2131492997;
    public final static int fdLinearLayoutSelect = 2131492998;
    public final static int fdrowimage = 2131493007;
    public final static int fdrowtext = 2131493008;
    public final static int fileName = 2131493031;
    public final static int filter_text = 2131493130;
    public final static int flingRemove = 2131492865;
    public final static int fmTransmitterChannelClearScanButton = 2131492968;
    public final static int fmTransmitterChannelNextButton = 2131492969;
    public final static int fmTransmitterChannelPreviousButton = 2131492967;
    public final static int fmTransmitterChannelSeekBar = 2131492966;
    public final static int focus_indicator;
    public final static int format = 2131493022;
    public final static int gallery = 2131492922;
    public final static int genre = 2131493018;
    public final static int gridview;
    public final static int guide_btn = 2131492882;
    public final static int guide_dots = 2131492881;
    public final static int guide_viewpager = 2131492880;
    public final static int image;
    public final static int imageViewTouch;
    public final static int imagebutton_zoom_in = 2131492933;
    public final static int imagebutton_zoom_out = 2131492934;
    public final static int imageview_add;
    public final static int imageview_add_icon = 2131493023;
    public final static int imageview_battery;
    public final static int imageview_battery_level;
    public final static int imageview_contact_logo;
    public final static int imageview_content;
    public final static int imageview_gaia_device;
    public final static int imageview_help;
    /**
     * imageview_launcher_button_1 to 6 are set in the static block three apart, from 2131493039 to
     * 2131493054. For each button n, the linearlayout, imageview and textview values are
     * consecutive: button 1 gets 2131493038, 2131493039, 2131493040, and button 2 starts at
     * 2131493041. Nothing in this class computes one from another, so each of the eighteen values
     * has its own assignment.
     */
    public final static int imageview_launcher_button_1;
    public final static int imageview_launcher_button_2;
    public final static int imageview_launcher_button_3;
    public final static int imageview_launcher_button_4;
    public final static int imageview_launcher_button_5;
    public final static int imageview_launcher_button_6;
    public final static int imageview_location = 2131492932;
    public final static int imageview_next_address = 2131492935;
    public final static int imageview_number;
    public final static int imageview_search = 2131493098;
    public final static int imageview_searchbox_search_clean = 2131493100;
    public final static int imageview_select_all;
    public final static int imageview_setting_action;
    public final static int imageview_setting_item_button = 2131493121;
    public final static int imageview_setting_item_checkbox;
    public final static int imageview_shortcut_type;
    public final static int imageview_shutter_effect;
    public final static int imageview_update;
    public final static int imageview_voice_recognition = 2131492979;
    public final static int info_table = 2131493015;
    public final static int layout_action_bar;
    public final static int layout_call_log_limit;
    public final static int layout_feature_divider;
    /**
     * layout_launcher_button_1 to 9 run without gaps from 2131493061 to 2131493069. There are nine
     * of these but only six in each of the linearlayout_, imageview_ and textview_launcher_button
     * groups, so indexes 7 to 9 have a layout value and no matching image or text value.
     */
    public final static int layout_launcher_button_1;
    public final static int layout_launcher_button_2;
    public final static int layout_launcher_button_3;
    public final static int layout_launcher_button_4;
    public final static int layout_launcher_button_5;
    public final static int layout_launcher_button_6;
    public final static int layout_launcher_button_7;
    public final static int layout_launcher_button_8;
    public final static int layout_launcher_button_9;
    public final static int layout_remove_item_bar;
    public final static int layout_select_item_bar;
    public final static int layout_shortcut_action_1;
    public final static int layout_shortcut_action_2;
    public final static int layout_shortcut_action_3;
    public final static int limiter_layout = 2131493128;
    public final static int limiter_scroller = 2131493127;
    public final static int linearlayout_add_action_button;
    public final static int linearlayout_bottom_bar = 2131492931;
    public final static int linearlayout_button;
    public final static int linearlayout_car_mode_launcher;
    public final static int linearlayout_item;
    public final static int linearlayout_launcher_button_1;
    public final static int linearlayout_launcher_button_2;
    public final static int linearlayout_launcher_button_3;
    public final static int linearlayout_launcher_button_4;
    public final static int linearlayout_launcher_button_5;
    public final static int linearlayout_launcher_button_6;
    public final static int linearlayout_main;
    public final static int linearlayout_page_indicator;
    public final static int linearlayout_setting_item_select = 2131493117;
    public final static int linearlayout_shortcut;
    public final static int list;
    public final static int listview_action_list;
    public final static int listview_dvr_retain_video = 2131492915;
    public final static int listview_dvr_snapshot = 2131492914;
    public final static int listview_dvr_temp_video = 2131492916;
    public final static int listview_favorite_contact;
    public final static int listview_item;
    public final static int listview_location = 2131492941;
    public final static int listview_map_search = 2131492940;
    public final static int listview_user_group_action;
    public final static int ll_edit_right = 2131493099;
    public final static int loading;
    public final static int location_detail = 2131493057;
    public final static int location_title = 2131493056;
    public final static int menuItemNameTextView = 2131493058;
    public final static int menuOptionListView = 2131493137;
    public final static int more = 2131492986;
    public final static int navigationAppListView = 2131492970;
    public final static int navigation_call_center_button = 2131492879;
    public final static int next = 2131492985;
    public final static int onDown = 2131492866;
    public final static int onLongPress = 2131492868;
    public final static int onMove = 2131492867;
    public final static int pager;
    public final static int path = 2131493006;
    public final static int photo_delete_btn;
    public final static int play_pause = 2131492984;
    public final static int prefAbout;
    public final static int prefActionButton;
    public final static int prefAutoStart;
    /**
     * prefKeepScreenOn, prefAutoStart, prefFMTransmitter and prefAbout hold 2131492961 to
     * 2131492964, all set in the static block. The values right after them, channelText at
     * 2131492965 and the four fmTransmitterChannel fields at 2131492966 to 2131492969, are inline
     * constants.
     */
    public final static int prefFMTransmitter;
    public final static int prefIcon;
    public final static int prefInfo;
    public final static int prefKeepScreenOn;
    public final static int prefTitle;
    /**
     * prefIcon, prefTitle, prefInfo, prefActionButton and prefValue take the consecutive values
     * 2131493070 to 2131493074, but only prefValue is initialized inline. So case prefValue
     * compiles while case prefIcon does not, even though the numbers are neighbours.
     */
    public final static int prefValue = 2131493074;
    public final static int previous = 2131492983;
    public final static int progressbar_loading;
    public final static int progressbar_location_search = 2131492936;
    public final static int progressbar_map_search = 2131493101;
    public final static int progressbar_search = 2131492930;
    public final static int queue_pos = 2131493016;
    public final static int radiobtn_gaia_device = 2131492897;
    public final static int radiobtn_hid_device = 2131492896;
    public final static int radiobtn_vtcp_device = 2131492895;
    public final static int recordbutton = 2131492905;
    public final static int recordtime = 2131492904;
    public final static int relativeLayout01 = 2131492996;
    public final static int restore_default = 2131493145;
    public final static int retainButton = 2131492908;
    public final static int retainCountDownBar = 2131492906;
    public final static int retainCountDownText = 2131492907;
    public final static int search_box = 2131493129;
    public final static int seek_bar = 2131493012;
    public final static int setting_about;
    public final static int setting_check_update;
    public final static int setting_eanble_notification_reader;
    public final static int setting_speak_incoming_call_contact_name;
    public final static int setting_speak_sms_message;
    public final static int setting_third_party_music_app;
    public final static int setting_unbind_device;
    public final static int shortcut_name;
    public final static int shuffle = 2131492982;
    public final static int sort_direction = 2131493142;
    public final static int surface;
    /**
     * All six tab_ fields are inline constants. Five of them fill 2131492909 to 2131492913 in the
     * order tab_snapshot, tab_retain_video, tab_temp_video, tab_setting, tab_indicator. The three
     * listview_dvr_ fields follow at 2131492914 to 2131492916 in the same snapshot, retain, temp
     * order.
     */
    public final static int tab_indicator = 2131492913;
    public final static int tab_location = 2131492945;
    public final static int tab_retain_video = 2131492910;
    public final static int tab_setting = 2131492912;
    public final static int tab_snapshot = 2131492909;
    public final static int tab_temp_video = 2131492911;
    public final static int text = 2131493134;
    public final static int textViewFilename = 2131493002;
    public final static int textview_action_description;
    public final static int textview_action_name;
    public final static int textview_action_owner;
    public final static int textview_add_title = 2131493024;
    public final static int textview_autonavi_detail = 2131492883;
    public final static int textview_contact_name;
    public final static int textview_contact_number;
    public final static int textview_description = 2131493094;
    public final static int textview_device_name;
    /**
     * The five textview_diagnositcs_bluetooth_ fields hold 2131492898 to 2131492902 in the order
     * device_id, version, fm_channel, rssi, link_quality, which differs from their name order
     * here. Just before them in value, the radiobtn_ fields hold 2131492895 for vtcp, 2131492896
     * for hid and 2131492897 for gaia.
     */
    public final static int textview_diagnositcs_bluetooth_device_id = 2131492898;
    public final static int textview_diagnositcs_bluetooth_fm_channel = 2131492900;
    public final static int textview_diagnositcs_bluetooth_link_quality = 2131492902;
    public final static int textview_diagnositcs_bluetooth_rssi = 2131492901;
    public final static int textview_diagnositcs_bluetooth_version = 2131492899;
    public final static int textview_dialog;
    public final static int textview_invalid_app_version = 2131492924;
    public final static int textview_item_title;
    public final static int textview_launcher_button_1;
    public final static int textview_launcher_button_2;
    public final static int textview_launcher_button_3;
    public final static int textview_launcher_button_4;
    public final static int textview_launcher_button_5;
    public final static int textview_launcher_button_6;
    public final static int textview_local_music_file = 2131492974;
    public final static int textview_location_detail = 2131492938;
    public final static int textview_location_title = 2131492937;
    public final static int textview_music_mode = 2131492977;
    public final static int textview_reboot = 2131492891;
    public final static int textview_search_btn = 2131493097;
    public final static int textview_select_item_back;
    public final static int textview_select_item_title;
    public final static int textview_set_destination_btn = 2131492939;
    public final static int textview_setting_item_title;
    public final static int textview_setting_item_value;
    public final static int textview_setting_title;
    public final static int textview_setting_value;
    public final static int textview_shortcut_key;
    public final static int textview_simple_item_title = 2131493081;
    public final static int textview_title;
    public final static int textview_welcome_guide_title;
    public final static int title = 2131492870;
    public final static int title_action_bar;
    public final static int track = 2131493019;
    public final static int value = 2131493141;
    public final static int view_content;
    public final static int view_dvr_setting = 2131492917;
    public final static int view_navigation_setting = 2131492946;
    public final static int view_preferred_headset_setting = 2131492944;
    public final static int viewpager_launcher;
    public final static int viewpager_main;
    /**
     * year at 2131493020 sits in an inline run with album 2131493017, genre 2131493018 and track
     * 2131493019 before it, and composer 2131493021 and format 2131493022 after it. All six can
     * share one switch.
     */
    public final static int year = 2131493020;

    static {
        // Runs once, when the class is initialized, which happens on the first read of any field
        // assigned here; reading an inline constant does not trigger it. Each line gives a blank
        // final its only value, and the compiler checks that every blank final above is assigned
        // here exactly once, so a new field declared without an initializer needs a line here too.
        actionListView = 2131492926;
        action_icon = 2131492972;
        action_icon_drag = 2131493029;
        action_name = 2131492973;
        actoin_chooser_grid_view = 2131492876;
        appVersionText = 2131492872;
        btn_action_bar_back = 2131493103;
        btn_capture = 2131493085;
        btn_exit = 2131492960;
        btn_flash = 2131493087;
        btn_photo_album = 2131493036;
        btn_setting = 2131493108;
        btn_setting_done = 2131493114;
        btn_setting_help = 2131493112;
        btn_setting_run = 2131493113;
        btn_switch = 2131493086;
        button_add_item = 2131493092;
        button_bind_device = 2131492893;
        button_cancel = 2131492989;
        button_check_update = 2131492874;
        button_exit = 2131492894;
        button_finish = 2131492887;
        button_install = 2131492992;
        // textview_dialog at 2131492987 is followed by button_ok, button_cancel,
        // linearlayout_button, button_skip, button_install and button_retry, which fill 2131492988
        // to 2131492993 in that order. textview_title and listview_item continue the run at
        // 2131492994 and 2131492995.
        button_ok = 2131492988;
        button_remove = 2131493122;
        button_retry = 2131492993;
        button_skip = 2131492991;
        button_upgrade = 2131492925;
        checkbox_contact_select = 2131493027;
        checkbox_item_select = 2131493084;
        deviceVersionText = 2131492873;
        draglayer_gridview = 2131492947;
        edittext_user_groud_name = 2131492877;
        focus_indicator = 2131493090;
        gridview = 2131492923;
        image = 2131493032;
        imageViewTouch = 2131493059;
        imageview_add = 2131493109;
        imageview_battery = 2131493105;
        imageview_battery_level = 2131493095;
        imageview_contact_logo = 2131493025;
        imageview_content = 2131493033;
        imageview_gaia_device = 2131493106;
        imageview_help = 2131493111;
        imageview_launcher_button_1 = 2131493039;
        imageview_launcher_button_2 = 2131493042;
        imageview_launcher_button_3 = 2131493045;
        imageview_launcher_button_4 = 2131493048;
        imageview_launcher_button_5 = 2131493051;
        imageview_launcher_button_6 = 2131493054;
        imageview_number = 2131493110;
        imageview_select_all = 2131493125;
        imageview_setting_action = 2131493077;
        imageview_setting_item_checkbox = 2131493119;
        imageview_shortcut_type = 2131493080;
        imageview_shutter_effect = 2131493089;
        imageview_update = 2131493107;
        layout_action_bar = 2131492918;
        layout_call_log_limit = 2131492888;
        layout_feature_divider = 2131492955;
        layout_launcher_button_1 = 2131493061;
        layout_launcher_button_2 = 2131493062;
        layout_launcher_button_3 = 2131493063;
        layout_launcher_button_4 = 2131493064;
        layout_launcher_button_5 = 2131493065;
        layout_launcher_button_6 = 2131493066;
        layout_launcher_button_7 = 2131493067;
        layout_launcher_button_8 = 2131493068;
        layout_launcher_button_9 = 2131493069;
        layout_remove_item_bar = 2131492920;
        layout_select_item_bar = 2131492919;
        layout_shortcut_action_1 = 2131492949;
        layout_shortcut_action_2 = 2131492950;
        layout_shortcut_action_3 = 2131492951;
        linearlayout_add_action_button = 2131493093;
        linearlayout_button = 2131492990;
        linearlayout_car_mode_launcher = 2131492927;
        linearlayout_item = 2131493082;
        linearlayout_launcher_button_1 = 2131493038;
        linearlayout_launcher_button_2 = 2131493041;
        linearlayout_launcher_button_3 = 2131493044;
        linearlayout_launcher_button_4 = 2131493047;
        linearlayout_launcher_button_5 = 2131493050;
        linearlayout_launcher_button_6 = 2131493053;
        linearlayout_main = 2131492948;
        linearlayout_page_indicator = 2131492886;
        linearlayout_shortcut = 2131493078;
        list = 2131492889;
        listview_action_list = 2131492971;
        listview_favorite_contact = 2131492921;
        listview_item = 2131492995;
        listview_user_group_action = 2131492878;
        loading = 2131493060;
        pager = 2131493037;
        photo_delete_btn = 2131493035;
        prefAbout = 2131492964;
        prefActionButton = 2131493073;
        prefAutoStart = 2131492962;
        prefFMTransmitter = 2131492963;
        prefIcon = 2131493070;
        prefInfo = 2131493072;
        prefKeepScreenOn = 2131492961;
        prefTitle = 2131493071;
        progressbar_loading = 2131492892;
        // The setting_ fields occupy 2131492952 to 2131492959 except 2131492955, which goes to
        // layout_feature_divider. btn_exit at 2131492960 and prefKeepScreenOn at 2131492961
        // continue the run.
        setting_about = 2131492957;
        setting_check_update = 2131492959;
        setting_eanble_notification_reader = 2131492954;
        setting_speak_incoming_call_contact_name = 2131492952;
        setting_speak_sms_message = 2131492953;
        setting_third_party_music_app = 2131492956;
        setting_unbind_device = 2131492958;
        shortcut_name = 2131493030;
        // btn_capture, btn_switch, btn_flash, surface, imageview_shutter_effect and
        // focus_indicator form the run 2131493085 to 2131493090, all set in this block. The next
        // value, 2131493091, belongs to dot, which is an inline constant.
        surface = 2131493088;
        textview_action_description = 2131492942;
        textview_action_name = 2131493115;
        textview_action_owner = 2131493116;
        textview_contact_name = 2131493026;
        textview_contact_number = 2131493028;
        textview_device_name = 2131492890;
        textview_dialog = 2131492987;
        textview_item_title = 2131493083;
        textview_launcher_button_1 = 2131493040;
        textview_launcher_button_2 = 2131493043;
        textview_launcher_button_3 = 2131493046;
        textview_launcher_button_4 = 2131493049;
        textview_launcher_button_5 = 2131493052;
        textview_launcher_button_6 = 2131493055;
        textview_select_item_back = 2131493123;
        textview_select_item_title = 2131493124;
        textview_setting_item_title = 2131493118;
        textview_setting_item_value = 2131493120;
        textview_setting_title = 2131493075;
        textview_setting_value = 2131493076;
        textview_shortcut_key = 2131493079;
        textview_title = 2131492994;
        textview_welcome_guide_title = 2131493034;
        title_action_bar = 2131493104;
        view_content = 2131492943;
        viewpager_launcher = 2131492928;
        // The block only stores literals and calls no methods. Once it completes, each field keeps
        // the value set here for as long as the class stays loaded.
        viewpager_main = 2131492885;
    }
}
