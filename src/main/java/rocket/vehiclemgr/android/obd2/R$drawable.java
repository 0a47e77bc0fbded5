/*
 * Holds 592 int constants, one per drawable name, for code that refers to drawables by integer id
 * instead of by name. The values form an unbroken run from 0x7f020000 to 0x7f02024f, assigned in
 * the byte order of the field names, so the lowest sixteen bits give each name's position counted
 * from zero. There is no behaviour, no mutable state and no required call order. Every field is a
 * compile-time constant, so classes that read one copy its number into their own compiled code
 * rather than reading it from here at run time.
 */
package rocket.vehiclemgr.android.obd2;

/**
 * Only static constants live here; an instance, made through the implicit public no-argument
 * constructor, carries no state of its own. Each value follows the usual Android resource id
 * layout: the top byte 0x7f, the next byte 0x02 shared by every field in this class, and a
 * sixteen-bit entry index in the low bits. To find a name from a number in a log, subtract
 * 0x7f020000 (decimal 2130837504) and count that many fields from the top. For example, 2130837527
 * leaves 23, which is btn_add.
 */
public final class R$drawable {
    /**
     * First entry, at index 0, so its value equals the base 0x7f020000 itself, decimal 2130837504.
     * Because it is a static final int with a constant initializer, a class compiled against this
     * file holds the literal 2130837504. If this value changes, such a class still holds the old
     * number until it is recompiled. The same holds for every field below.
     */
    public static final int arrow = 0x7f020000;
    public static final int arrow_down_icon = 0x7f020001;
    public static final int arrow_down_normal = 0x7f020002;
    public static final int arrow_up_icon = 0x7f020003;
    public static final int background = 0x7f020004;
    /**
     * The bg_ names start at index 5 and are ordered byte by byte. That is why bg_login (0x06)
     * comes just before bg_login_s (0x07): a name that is a prefix of another sorts first, so the
     * shorter name always gets the lower index.
     */
    public static final int bg_input = 0x7f020005;
    public static final int bg_login = 0x7f020006;
    public static final int bg_login_s = 0x7f020007;
    public static final int bg_num = 0x7f020008;
    public static final int bg_project_blue = 0x7f020009;
    public static final int bg_project_gray = 0x7f02000a;
    public static final int bg_project_green = 0x7f02000b;
    public static final int bg_regi = 0x7f02000c;
    public static final int bg_regi_s = 0x7f02000d;
    public static final int bg_route_record = 0x7f02000e;
    public static final int bg_route_record_right = 0x7f02000f;
    public static final int bg_route_record_transparent = 0x7f020010;
    public static final int bg_route_time = 0x7f020011;
    /**
     * The bk_ group follows the bg_ group because 'g' sorts before 'k'. It covers indices 0x12 to
     * 0x16, that is 18 to 22. Because the entries are alphabetical, the neighbours bk_warning1 and
     * bk_warning2 differ by exactly one.
     */
    public static final int bk_reward = 0x7f020012;
    public static final int bk_startup = 0x7f020013;
    public static final int bk_tishi = 0x7f020014;
    public static final int bk_warning1 = 0x7f020015;
    public static final int bk_warning2 = 0x7f020016;
    /**
     * The btn_ names run from here (0x17, index 23) to btn_zoom_pressed (0xcd, index 205). That is
     * 0xcd − 0x17 + 1 = 183 consecutive values, the largest single prefix group in the class.
     * Names that share a stem and differ only by a suffix such as _normal, _pressed or _disabled
     * sit together, so their values are adjacent. For instance btn_add_normal is 0x1c and
     * btn_add_pressed is 0x1e, with btn_add_orange between them at 0x1d.
     */
    public static final int btn_add = 0x7f020017;
    public static final int btn_add_bg = 0x7f020018;
    public static final int btn_add_blue = 0x7f020019;
    public static final int btn_add_gray = 0x7f02001a;
    public static final int btn_add_green = 0x7f02001b;
    public static final int btn_add_normal = 0x7f02001c;
    public static final int btn_add_orange = 0x7f02001d;
    public static final int btn_add_pressed = 0x7f02001e;
    public static final int btn_advanced_disabled = 0x7f02001f;
    public static final int btn_advanced_normal = 0x7f020020;
    public static final int btn_advanced_pressed = 0x7f020021;
    public static final int btn_back_disabled = 0x7f020022;
    public static final int btn_back_normal = 0x7f020023;
    public static final int btn_back_pressed = 0x7f020024;
    public static final int btn_changecar_normal = 0x7f020025;
    public static final int btn_changecar_pressed = 0x7f020026;
    public static final int btn_connect_normal = 0x7f020027;
    public static final int btn_connect_pressed = 0x7f020028;
    public static final int btn_crosswise_disabled = 0x7f020029;
    public static final int btn_crosswise_normal = 0x7f02002a;
    public static final int btn_crosswise_pressed = 0x7f02002b;
    public static final int btn_del_disabled = 0x7f02002c;
    public static final int btn_del_normal = 0x7f02002d;
    public static final int btn_del_pressed = 0x7f02002e;
    /**
     * btn_del_project_pressed (0x2f) sorts before btn_delete_disabled (0x30) because '_' (0x5F) is
     * lower than 'e'. btn_delx (0x33) then comes after all the btn_delete_ names because 'x' is
     * higher than 'e'. When looking up a stem, check every spelling that shares its first letters,
     * not only one neighbourhood.
     */
    public static final int btn_del_project_pressed = 0x7f02002f;
    public static final int btn_delete_disabled = 0x7f020030;
    public static final int btn_delete_normal = 0x7f020031;
    public static final int btn_delete_pressed = 0x7f020032;
    public static final int btn_delx = 0x7f020033;
    public static final int btn_detail_project_normal = 0x7f020034;
    public static final int btn_detail_project_pressed = 0x7f020035;
    public static final int btn_disconnect_normal = 0x7f020036;
    public static final int btn_disconnect_pressed = 0x7f020037;
    /**
     * A digit sorts before '_', so btn_down2_disabled (0x38) and btn_down2_normal (0x39) come
     * before btn_down_disabled (0x3a). The same rule puts btn_left2_ before btn_left_, btn_right2_
     * before btn_right_ and btn_up2_ before btn_up_. This stem has no btn_down2_pressed, so not
     * every stem comes with a full set of suffixes.
     */
    public static final int btn_down2_disabled = 0x7f020038;
    public static final int btn_down2_normal = 0x7f020039;
    public static final int btn_down_disabled = 0x7f02003a;
    public static final int btn_down_normal = 0x7f02003b;
    public static final int btn_down_pressed = 0x7f02003c;
    public static final int btn_downlayer_disabled = 0x7f02003d;
    public static final int btn_downlayer_normal = 0x7f02003e;
    public static final int btn_downlayer_pressed = 0x7f02003f;
    public static final int btn_download_normal = 0x7f020040;
    public static final int btn_download_pressed = 0x7f020041;
    public static final int btn_edog_normal = 0x7f020042;
    public static final int btn_equality_disabled = 0x7f020043;
    public static final int btn_equality_normal = 0x7f020044;
    public static final int btn_equality_pressed = 0x7f020045;
    public static final int btn_feedback_normal = 0x7f020046;
    public static final int btn_feedback_pressed = 0x7f020047;
    public static final int btn_finish = 0x7f020048;
    public static final int btn_finish_normal = 0x7f020049;
    public static final int btn_finish_pressed = 0x7f02004a;
    public static final int btn_full_disabled = 0x7f02004b;
    public static final int btn_full_normal = 0x7f02004c;
    public static final int btn_full_pressed = 0x7f02004d;
    public static final int btn_help_normal = 0x7f02004e;
    public static final int btn_help_pressed = 0x7f02004f;
    public static final int btn_holder_add = 0x7f020050;
    public static final int btn_holder_add_pressed = 0x7f020051;
    public static final int btn_holder_del = 0x7f020052;
    public static final int btn_holder_del_pressed = 0x7f020053;
    public static final int btn_holder_edit = 0x7f020054;
    public static final int btn_holder_edit_pressed = 0x7f020055;
    public static final int btn_holder_finish = 0x7f020056;
    public static final int btn_holder_finish_pressed = 0x7f020057;
    public static final int btn_info_disabled = 0x7f020058;
    public static final int btn_info_normal = 0x7f020059;
    public static final int btn_info_pressed = 0x7f02005a;
    public static final int btn_layer_normal = 0x7f02005b;
    public static final int btn_layer_pressed = 0x7f02005c;
    public static final int btn_layers_normal = 0x7f02005d;
    public static final int btn_layers_pressed = 0x7f02005e;
    public static final int btn_left2_disabled = 0x7f02005f;
    public static final int btn_left2_normal = 0x7f020060;
    public static final int btn_left2_pressed = 0x7f020061;
    public static final int btn_left_disabled = 0x7f020062;
    public static final int btn_left_normal = 0x7f020063;
    public static final int btn_left_pressed = 0x7f020064;
    /**
     * btn_lengthways_ has only _disabled (0x65) and _normal (0x66). The next value, 0x67, already
     * belongs to btn_location_normal, so the index counts only names that exist; a suffix that is
     * absent leaves no reserved gap.
     */
    public static final int btn_lengthways_disabled = 0x7f020065;
    public static final int btn_lengthways_normal = 0x7f020066;
    public static final int btn_location_normal = 0x7f020067;
    public static final int btn_location_pressed = 0x7f020068;
    public static final int btn_locus_normal = 0x7f020069;
    public static final int btn_locus_pressed = 0x7f02006a;
    /**
     * Names ending in _land sort straight after the same name without it. btn_menu_common is 0x6b
     * and btn_menu_common_land is 0x6c, and the later pairs btn_more_common/_land and
     * btn_share_common/_land follow the same one-step pattern. A fixed offset of one between such
     * a pair holds only where the ordering places nothing between them.
     */
    public static final int btn_menu_common = 0x7f02006b;
    public static final int btn_menu_common_land = 0x7f02006c;
    public static final int btn_menu_h_normal = 0x7f02006d;
    public static final int btn_menu_h_pressed = 0x7f02006e;
    public static final int btn_menu_pressed = 0x7f02006f;
    public static final int btn_menu_s_normal = 0x7f020070;
    public static final int btn_menu_s_pressed = 0x7f020071;
    public static final int btn_meter_disabled = 0x7f020072;
    public static final int btn_meter_normal = 0x7f020073;
    public static final int btn_meter_pressed = 0x7f020074;
    public static final int btn_more_common = 0x7f020075;
    public static final int btn_more_common_land = 0x7f020076;
    public static final int btn_more_pressed = 0x7f020077;
    public static final int btn_more_tishi_common = 0x7f020078;
    public static final int btn_more_tishi_common_land = 0x7f020079;
    public static final int btn_more_tishi_pressed = 0x7f02007a;
    public static final int btn_move_disabled = 0x7f02007b;
    public static final int btn_move_normal = 0x7f02007c;
    public static final int btn_move_pressed = 0x7f02007d;
    public static final int btn_ok = 0x7f02007e;
    public static final int btn_out_disabled = 0x7f02007f;
    public static final int btn_out_normal = 0x7f020080;
    public static final int btn_out_pressed = 0x7f020081;
    public static final int btn_regi_sure = 0x7f020082;
    public static final int btn_regi_sure_s = 0x7f020083;
    public static final int btn_report_project_normal = 0x7f020084;
    public static final int btn_report_setting_normal = 0x7f020085;
    public static final int btn_return_common = 0x7f020086;
    public static final int btn_return_pressed = 0x7f020087;
    public static final int btn_return_pressed_land = 0x7f020088;
    public static final int btn_right2_disabled = 0x7f020089;
    public static final int btn_right2_normal = 0x7f02008a;
    public static final int btn_right2_pressed = 0x7f02008b;
    public static final int btn_right_disabled = 0x7f02008c;
    public static final int btn_right_normal = 0x7f02008d;
    public static final int btn_right_pressed = 0x7f02008e;
    public static final int btn_road_dis_normal = 0x7f02008f;
    public static final int btn_road_dis_pressed = 0x7f020090;
    public static final int btn_road_normal = 0x7f020091;
    public static final int btn_road_pressed = 0x7f020092;
    public static final int btn_road_warn_normal = 0x7f020093;
    /**
     * The btn_scr_ names fill indices 0x94 to 0x9d, ten values laid out as five stems, each with
     * _off then _on. Since "off" sorts before "on", each _on value is its _off value plus one. For
     * example btn_scr_h_off is 0x96 and btn_scr_h_on is 0x97.
     */
    public static final int btn_scr_auto_off = 0x7f020094;
    public static final int btn_scr_auto_on = 0x7f020095;
    public static final int btn_scr_h_off = 0x7f020096;
    public static final int btn_scr_h_on = 0x7f020097;
    public static final int btn_scr_hr_off = 0x7f020098;
    public static final int btn_scr_hr_on = 0x7f020099;
    public static final int btn_scr_v_off = 0x7f02009a;
    public static final int btn_scr_v_on = 0x7f02009b;
    public static final int btn_scr_vr_off = 0x7f02009c;
    public static final int btn_scr_vr_on = 0x7f02009d;
    public static final int btn_screen_disabled = 0x7f02009e;
    public static final int btn_screen_normal = 0x7f02009f;
    public static final int btn_screen_pressed = 0x7f0200a0;
    public static final int btn_search = 0x7f0200a1;
    public static final int btn_select = 0x7f0200a2;
    public static final int btn_select_disabled = 0x7f0200a3;
    public static final int btn_select_normal = 0x7f0200a4;
    public static final int btn_select_on = 0x7f0200a5;
    public static final int btn_select_pressed = 0x7f0200a6;
    public static final int btn_set_normal = 0x7f0200a7;
    public static final int btn_set_pressed = 0x7f0200a8;
    public static final int btn_share_common = 0x7f0200a9;
    public static final int btn_share_common_land = 0x7f0200aa;
    public static final int btn_share_off = 0x7f0200ab;
    public static final int btn_share_on = 0x7f0200ac;
    public static final int btn_share_pressed = 0x7f0200ad;
    public static final int btn_snapshoot_normal = 0x7f0200ae;
    public static final int btn_snapshoot_report_normal = 0x7f0200af;
    public static final int btn_square_disabled = 0x7f0200b0;
    public static final int btn_square_normal = 0x7f0200b1;
    public static final int btn_square_pressed = 0x7f0200b2;
    public static final int btn_standard_normal = 0x7f0200b3;
    public static final int btn_standard_pressed = 0x7f0200b4;
    public static final int btn_tag_normal = 0x7f0200b5;
    public static final int btn_tag_pressed = 0x7f0200b6;
    public static final int btn_trace_normal = 0x7f0200b7;
    public static final int btn_trace_report_normal = 0x7f0200b8;
    public static final int btn_type_disabled = 0x7f0200b9;
    public static final int btn_type_normal = 0x7f0200ba;
    public static final int btn_type_pressed = 0x7f0200bb;
    public static final int btn_up2_disabled = 0x7f0200bc;
    public static final int btn_up2_normal = 0x7f0200bd;
    public static final int btn_up2_pressed = 0x7f0200be;
    public static final int btn_up_disabled = 0x7f0200bf;
    public static final int btn_up_normal = 0x7f0200c0;
    public static final int btn_up_pressed = 0x7f0200c1;
    public static final int btn_uplayer_disabled = 0x7f0200c2;
    public static final int btn_uplayer_normal = 0x7f0200c3;
    public static final int btn_uplayer_pressed = 0x7f0200c4;
    public static final int btn_warning_off = 0x7f0200c5;
    public static final int btn_warning_on = 0x7f0200c6;
    /**
     * btn_zoom_add_ and btn_zoom_dec_ come before btn_zoom_disabled because 'a' and 'd','e' sort
     * before 'd','i'. btn_zoom_pressed at 0xcd (205) closes the btn_ group. The next name,
     * check_passed, gets 0xce (206), so the btn_ group ends exactly where its neighbour begins.
     */
    public static final int btn_zoom_add_normal = 0x7f0200c7;
    public static final int btn_zoom_add_pressed = 0x7f0200c8;
    public static final int btn_zoom_dec_normal = 0x7f0200c9;
    public static final int btn_zoom_dec_pressed = 0x7f0200ca;
    public static final int btn_zoom_disabled = 0x7f0200cb;
    public static final int btn_zoom_normal = 0x7f0200cc;
    public static final int btn_zoom_pressed = 0x7f0200cd;
    /**
     * check_passed (0xce) precedes checkbox_cancel (0xcf) even though "checkbox" reads as the
     * shorter word, because '_' (0x5F) sorts below 'b'. Byte order, not word length, sets the
     * index.
     */
    public static final int check_passed = 0x7f0200ce;
    public static final int checkbox_cancel = 0x7f0200cf;
    public static final int checkbox_ok = 0x7f0200d0;
    public static final int cityline = 0x7f0200d1;
    public static final int close_button = 0x7f0200d2;
    public static final int common_full_open_on_phone = 0x7f0200d3;
    public static final int common_ic_googleplayservices = 0x7f0200d4;
    /**
     * The common_signin_btn_ names span 0xd5 to 0xec, that is 0xec − 0xd5 + 1 = 24 values. They
     * split into an _icon_ half of twelve and a _text_ half of twelve, since "icon" sorts before
     * "text". Within each half, dark sorts before light where two names otherwise match.
     */
    public static final int common_signin_btn_icon_dark = 0x7f0200d5;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f0200d6;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f0200d7;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0200d8;
    public static final int common_signin_btn_icon_disabled_light = 0x7f0200d9;
    public static final int common_signin_btn_icon_focus_dark = 0x7f0200da;
    public static final int common_signin_btn_icon_focus_light = 0x7f0200db;
    public static final int common_signin_btn_icon_light = 0x7f0200dc;
    public static final int common_signin_btn_icon_normal_dark = 0x7f0200dd;
    public static final int common_signin_btn_icon_normal_light = 0x7f0200de;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f0200df;
    public static final int common_signin_btn_icon_pressed_light = 0x7f0200e0;
    public static final int common_signin_btn_text_dark = 0x7f0200e1;
    public static final int common_signin_btn_text_disabled_dark = 0x7f0200e2;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0200e3;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f0200e4;
    public static final int common_signin_btn_text_disabled_light = 0x7f0200e5;
    public static final int common_signin_btn_text_focus_dark = 0x7f0200e6;
    public static final int common_signin_btn_text_focus_light = 0x7f0200e7;
    public static final int common_signin_btn_text_light = 0x7f0200e8;
    public static final int common_signin_btn_text_normal_dark = 0x7f0200e9;
    public static final int common_signin_btn_text_normal_light = 0x7f0200ea;
    public static final int common_signin_btn_text_pressed_dark = 0x7f0200eb;
    public static final int common_signin_btn_text_pressed_light = 0x7f0200ec;
    public static final int cursor = 0x7f0200ed;
    /**
     * dr_end (0xee) and dr_start (0xef) precede driving_trace_brake (0xf0) because '_' sorts below
     * 'i'. Within the pair, "end" sorts before "start", so the start marker has the higher value
     * even though it reads first.
     */
    public static final int dr_end = 0x7f0200ee;
    public static final int dr_start = 0x7f0200ef;
    public static final int driving_trace_brake = 0x7f0200f0;
    public static final int driving_trace_overspeed = 0x7f0200f1;
    public static final int fast_icon = 0x7f0200f2;
    public static final int gray_line = 0x7f0200f3;
    public static final int hour = 0x7f0200f4;
    public static final int ic_delete = 0x7f0200f5;
    /**
     * The four ic_plusone_ names take 0xf6 to 0xf9 in the order medium, small, standard, tall.
     * That order comes from the letters alone, not from any size. Code that treats these four as a
     * range should rely on this alphabetical order only.
     */
    public static final int ic_plusone_medium_off_client = 0x7f0200f6;
    public static final int ic_plusone_small_off_client = 0x7f0200f7;
    public static final int ic_plusone_standard_off_client = 0x7f0200f8;
    public static final int ic_plusone_tall_off_client = 0x7f0200f9;
    /**
     * ico_about sits at 0xfa (250), after ic_plusone_tall_off_client, because "ic_" sorts before
     * "ico". Five entries further on, the entry index passes 0xff. ico_fault is 0x7f0200ff, and
     * the next field moves to 0x7f020100 while the type byte stays 0x02.
     */
    public static final int ico_about = 0x7f0200fa;
    public static final int ico_action_record = 0x7f0200fb;
    public static final int ico_add_project_normal = 0x7f0200fc;
    public static final int ico_battery = 0x7f0200fd;
    public static final int ico_bbs_normal = 0x7f0200fe;
    public static final int ico_fault = 0x7f0200ff;
    /**
     * ico_gradienter is the first value whose entry index needs a second byte: 0x100, decimal
     * 2130837760, which is 256 past the base. The unsuffixed name sorts before ico_gradienter2 and
     * ico_gradienter3, so the three run 0x100, 0x101, 0x102.
     */
    public static final int ico_gradienter = 0x7f020100;
    public static final int ico_gradienter2 = 0x7f020101;
    public static final int ico_gradienter3 = 0x7f020102;
    public static final int ico_health = 0x7f020103;
    public static final int ico_link_normal = 0x7f020104;
    public static final int ico_map_normal = 0x7f020105;
    public static final int ico_money = 0x7f020106;
    public static final int ico_msg_normal = 0x7f020107;
    public static final int ico_msg_tishi = 0x7f020108;
    public static final int ico_newmsg_normal = 0x7f020109;
    /**
     * ico_oil1 to ico_oil4 are four consecutive values, 0x10a to 0x10d. Because the single digits
     * sort in numeric order, ico_oil1 + (n − 1) gives ico_oil n for n from 1 to 4. ico_oil_record
     * follows at 0x10e because '_' sorts after every digit.
     */
    public static final int ico_oil1 = 0x7f02010a;
    public static final int ico_oil2 = 0x7f02010b;
    public static final int ico_oil3 = 0x7f02010c;
    public static final int ico_oil4 = 0x7f02010d;
    public static final int ico_oil_record = 0x7f02010e;
    public static final int ico_proj_detail_blue = 0x7f02010f;
    public static final int ico_proj_detail_green = 0x7f020110;
    public static final int ico_qqqun_normal = 0x7f020111;
    public static final int ico_road_record = 0x7f020112;
    public static final int ico_route_record = 0x7f020113;
    public static final int ico_route_time1 = 0x7f020114;
    public static final int ico_route_time2 = 0x7f020115;
    public static final int ico_service_normal = 0x7f020116;
    public static final int ico_tb_normal = 0x7f020117;
    public static final int ico_temp = 0x7f020118;
    public static final int ico_time1 = 0x7f020119;
    public static final int ico_time2 = 0x7f02011a;
    public static final int ico_user_offline = 0x7f02011b;
    public static final int ico_user_online = 0x7f02011c;
    public static final int ico_vi_down = 0x7f02011d;
    public static final int ico_vi_import = 0x7f02011e;
    public static final int ico_vi_new = 0x7f02011f;
    /**
     * icon (0x120) comes after every ico_ name because '_' (0x5F) sorts below 'n' (0x6E). The
     * icon_time names then follow at 0x121 to 0x124: the unsuffixed icon_time first, then
     * icon_time1 to icon_time3.
     */
    public static final int icon = 0x7f020120;
    public static final int icon_time = 0x7f020121;
    public static final int icon_time1 = 0x7f020122;
    public static final int icon_time2 = 0x7f020123;
    public static final int icon_time3 = 0x7f020124;
    public static final int indicator_bg = 0x7f020125;
    public static final int indicator_progress = 0x7f020126;
    public static final int list_arrow_right = 0x7f020127;
    public static final int list_item_seled = 0x7f020128;
    public static final int listview_split_line = 0x7f020129;
    /**
     * loading_01 to loading_07 run from 0x12a to 0x130, seven consecutive values. The two-digit
     * zero padding keeps byte order the same as numeric order, so loading_01 + k gives frame k + 1
     * for k from 0 to 6. This holds only while no other name sorts between them.
     */
    public static final int loading_01 = 0x7f02012a;
    public static final int loading_02 = 0x7f02012b;
    public static final int loading_03 = 0x7f02012c;
    public static final int loading_04 = 0x7f02012d;
    public static final int loading_05 = 0x7f02012e;
    public static final int loading_06 = 0x7f02012f;
    public static final int loading_07 = 0x7f020130;
    public static final int logo = 0x7f020131;
    public static final int logout_tip = 0x7f020132;
    /**
     * The main_tab_ names span 0x133 to 0x144, eighteen values: six stems (caution, diag, find,
     * map, tour, vi), each with _common, _h_pressed and _pressed in that order. So for any stem,
     * _h_pressed is _common + 1 and _pressed is _common + 2. For example main_tab_map_common is
     * 0x13c and main_tab_map_pressed is 0x13e.
     */
    public static final int main_tab_caution_common = 0x7f020133;
    public static final int main_tab_caution_h_pressed = 0x7f020134;
    public static final int main_tab_caution_pressed = 0x7f020135;
    public static final int main_tab_diag_common = 0x7f020136;
    public static final int main_tab_diag_h_pressed = 0x7f020137;
    public static final int main_tab_diag_pressed = 0x7f020138;
    public static final int main_tab_find_common = 0x7f020139;
    public static final int main_tab_find_h_pressed = 0x7f02013a;
    public static final int main_tab_find_pressed = 0x7f02013b;
    public static final int main_tab_map_common = 0x7f02013c;
    public static final int main_tab_map_h_pressed = 0x7f02013d;
    public static final int main_tab_map_pressed = 0x7f02013e;
    public static final int main_tab_tour_common = 0x7f02013f;
    public static final int main_tab_tour_h_pressed = 0x7f020140;
    public static final int main_tab_tour_pressed = 0x7f020141;
    public static final int main_tab_vi_common = 0x7f020142;
    public static final int main_tab_vi_h_pressed = 0x7f020143;
    public static final int main_tab_vi_pressed = 0x7f020144;
    /**
     * mil, mobd and money sit at 0x145, 0x146 and 0x147. mobd precedes money because 'b' sorts
     * below 'n' at the third letter. Short names are placed purely by their letters, wherever they
     * fall.
     */
    public static final int mil = 0x7f020145;
    public static final int mobd = 0x7f020146;
    public static final int money = 0x7f020147;
    public static final int navi_map_gps_locked = 0x7f020148;
    public static final int obd2l_shape_toast = 0x7f020149;
    public static final int offline_tip = 0x7f02014a;
    public static final int oil = 0x7f02014b;
    public static final int open_button = 0x7f02014c;
    public static final int poi_go_dest = 0x7f02014d;
    public static final int poi_go_qidian = 0x7f02014e;
    public static final int poi_go_zhongdian = 0x7f02014f;
    public static final int powered_by_google_dark = 0x7f020150;
    public static final int powered_by_google_light = 0x7f020151;
    public static final int progressbar_bg = 0x7f020152;
    public static final int progressbar_drawable_background = 0x7f020153;
    public static final int progressbar_drawable_normal = 0x7f020154;
    public static final int progressbar_normal = 0x7f020155;
    public static final int red_point = 0x7f020156;
    /**
     * The selector_ names run from 0x157 to 0x1a7, that is 0x1a7 − 0x157 + 1 = 81 values.
     * selector_add (0x157) comes before selector_add1 (0x158), and selector_del before
     * selector_del1, because a name that is a prefix of another sorts first.
     */
    public static final int selector_add = 0x7f020157;
    public static final int selector_add1 = 0x7f020158;
    public static final int selector_blue = 0x7f020159;
    public static final int selector_btn_blue = 0x7f02015a;
    public static final int selector_btn_clearerr = 0x7f02015b;
    public static final int selector_btn_diag_begin = 0x7f02015c;
    public static final int selector_btn_green = 0x7f02015d;
    public static final int selector_btn_red = 0x7f02015e;
    public static final int selector_btn_weakblue = 0x7f02015f;
    public static final int selector_btn_yellow = 0x7f020160;
    public static final int selector_change_vehicle = 0x7f020161;
    public static final int selector_com_clicked_textview_blue = 0x7f020162;
    public static final int selector_com_clicked_textview_green = 0x7f020163;
    public static final int selector_com_clicked_textview_weakblue = 0x7f020164;
    public static final int selector_connect = 0x7f020165;
    public static final int selector_del = 0x7f020166;
    public static final int selector_del1 = 0x7f020167;
    public static final int selector_del_diag_item = 0x7f020168;
    public static final int selector_diag_details = 0x7f020169;
    public static final int selector_disconnect = 0x7f02016a;
    public static final int selector_dr_item_sel = 0x7f02016b;
    public static final int selector_gray = 0x7f02016c;
    public static final int selector_green = 0x7f02016d;
    public static final int selector_hide = 0x7f02016e;
    public static final int selector_holder_add = 0x7f02016f;
    public static final int selector_holder_del = 0x7f020170;
    public static final int selector_holder_edit = 0x7f020171;
    public static final int selector_holder_finish = 0x7f020172;
    public static final int selector_list_item = 0x7f020173;
    public static final int selector_locus = 0x7f020174;
    public static final int selector_map_cartrace = 0x7f020175;
    public static final int selector_map_its = 0x7f020176;
    public static final int selector_map_its_seled = 0x7f020177;
    public static final int selector_map_trace = 0x7f020178;
    public static final int selector_map_zoomin = 0x7f020179;
    public static final int selector_map_zoomout = 0x7f02017a;
    /**
     * selector_mb_edit_toolbar_item (0x17b) comes before every selector_mb_toolbar_ name because
     * "edit" sorts below "toolbar". The toolbar names then fill 0x17c to 0x195, twenty-six values.
     * Inside them, move_to_bottom precedes move_to_edge_bottom, because 'b' sorts below 'e'.
     */
    public static final int selector_mb_edit_toolbar_item = 0x7f02017b;
    public static final int selector_mb_toolbar_adjust_screen = 0x7f02017c;
    public static final int selector_mb_toolbar_del = 0x7f02017d;
    public static final int selector_mb_toolbar_fullscreen = 0x7f02017e;
    public static final int selector_mb_toolbar_fullscreen_exit = 0x7f02017f;
    public static final int selector_mb_toolbar_graphic_sel = 0x7f020180;
    public static final int selector_mb_toolbar_level_down = 0x7f020181;
    public static final int selector_mb_toolbar_level_up = 0x7f020182;
    public static final int selector_mb_toolbar_meter_add = 0x7f020183;
    public static final int selector_mb_toolbar_meter_detail = 0x7f020184;
    public static final int selector_mb_toolbar_meter_sel = 0x7f020185;
    public static final int selector_mb_toolbar_move = 0x7f020186;
    public static final int selector_mb_toolbar_move_to_bottom = 0x7f020187;
    public static final int selector_mb_toolbar_move_to_edge_bottom = 0x7f020188;
    public static final int selector_mb_toolbar_move_to_edge_left = 0x7f020189;
    public static final int selector_mb_toolbar_move_to_edge_right = 0x7f02018a;
    public static final int selector_mb_toolbar_move_to_edge_top = 0x7f02018b;
    public static final int selector_mb_toolbar_move_to_left = 0x7f02018c;
    public static final int selector_mb_toolbar_move_to_right = 0x7f02018d;
    public static final int selector_mb_toolbar_move_to_top = 0x7f02018e;
    public static final int selector_mb_toolbar_return = 0x7f02018f;
    public static final int selector_mb_toolbar_unit_detail = 0x7f020190;
    public static final int selector_mb_toolbar_zoom = 0x7f020191;
    public static final int selector_mb_toolbar_zoom_h = 0x7f020192;
    public static final int selector_mb_toolbar_zoom_same_rate = 0x7f020193;
    public static final int selector_mb_toolbar_zoom_w = 0x7f020194;
    public static final int selector_mb_toolbar_zoom_wh_same = 0x7f020195;
    public static final int selector_menu = 0x7f020196;
    public static final int selector_menu_land = 0x7f020197;
    public static final int selector_more = 0x7f020198;
    public static final int selector_more_land = 0x7f020199;
    public static final int selector_more_tishi = 0x7f02019a;
    public static final int selector_more_tishi_land = 0x7f02019b;
    public static final int selector_ok = 0x7f02019c;
    public static final int selector_rect_cir = 0x7f02019d;
    public static final int selector_return = 0x7f02019e;
    public static final int selector_return_land = 0x7f02019f;
    public static final int selector_share = 0x7f0201a0;
    public static final int selector_share_land = 0x7f0201a1;
    public static final int selector_show = 0x7f0201a2;
    public static final int selector_tag = 0x7f0201a3;
    public static final int selector_topleft = 0x7f0201a4;
    public static final int selector_topright = 0x7f0201a5;
    public static final int selector_vi_unit_fullscreen_btn = 0x7f0201a6;
    public static final int selector_vi_unit_fullscreen_btn_text_clr = 0x7f0201a7;
    public static final int seled = 0x7f0201a8;
    /**
     * The shape_ group runs from 0x1a9 to 0x200, eighty-eight values, the second largest prefix
     * group after btn_. Its last entry, shape_wran_background_gray_board, is the field whose value
     * is 0x200. As with the other groups, _pressed variants usually follow their base name by one,
     * for example shape_blue at 0x1ad and shape_blue_pressed at 0x1ae.
     */
    public static final int shape_background_chart_border = 0x7f0201a9;
    public static final int shape_background_gray = 0x7f0201aa;
    public static final int shape_background_gray_border = 0x7f0201ab;
    public static final int shape_background_top = 0x7f0201ac;
    public static final int shape_blue = 0x7f0201ad;
    public static final int shape_blue_pressed = 0x7f0201ae;
    public static final int shape_btn_blue = 0x7f0201af;
    public static final int shape_btn_blue_pressed = 0x7f0201b0;
    public static final int shape_btn_circle_gray = 0x7f0201b1;
    public static final int shape_btn_circle_green = 0x7f0201b2;
    public static final int shape_btn_clearerr = 0x7f0201b3;
    public static final int shape_btn_clearerr_pressed = 0x7f0201b4;
    public static final int shape_btn_diag_begin = 0x7f0201b5;
    public static final int shape_btn_diag_begin_pressed = 0x7f0201b6;
    public static final int shape_btn_gray = 0x7f0201b7;
    public static final int shape_btn_green = 0x7f0201b8;
    public static final int shape_btn_green_pressed = 0x7f0201b9;
    public static final int shape_btn_green_text = 0x7f0201ba;
    public static final int shape_btn_weakblue = 0x7f0201bb;
    public static final int shape_btn_weakblue_pressed = 0x7f0201bc;
    public static final int shape_btn_yellow = 0x7f0201bd;
    public static final int shape_btn_yellow_pressed = 0x7f0201be;
    public static final int shape_com_menu_border = 0x7f0201bf;
    public static final int shape_com_menu_border_in = 0x7f0201c0;
    public static final int shape_cur_add_item_info = 0x7f0201c1;
    public static final int shape_cur_add_left_frame = 0x7f0201c2;
    public static final int shape_cur_add_right_frame = 0x7f0201c3;
    public static final int shape_cur_add_top_bottom_frame = 0x7f0201c4;
    public static final int shape_diag_background_gray_board = 0x7f0201c5;
    public static final int shape_diag_blue = 0x7f0201c6;
    public static final int shape_diag_blue_land = 0x7f0201c7;
    public static final int shape_diag_green = 0x7f0201c8;
    public static final int shape_diag_green_land = 0x7f0201c9;
    public static final int shape_diag_record_sub_item_div = 0x7f0201ca;
    public static final int shape_diag_report_mode_item_bk = 0x7f0201cb;
    public static final int shape_diag_report_mode_item_title_span = 0x7f0201cc;
    public static final int shape_diag_white = 0x7f0201cd;
    public static final int shape_diag_white_land = 0x7f0201ce;
    public static final int shape_dr_item_sel_weakblue = 0x7f0201cf;
    public static final int shape_dr_item_sel_weakblue_pressed = 0x7f0201d0;
    public static final int shape_et_diag_item = 0x7f0201d1;
    public static final int shape_et_diag_item_frame = 0x7f0201d2;
    public static final int shape_gray = 0x7f0201d3;
    public static final int shape_gray_border = 0x7f0201d4;
    public static final int shape_gray_border_background_white = 0x7f0201d5;
    public static final int shape_gray_pressed = 0x7f0201d6;
    public static final int shape_green = 0x7f0201d7;
    public static final int shape_green_pressed = 0x7f0201d8;
    public static final int shape_indicator = 0x7f0201d9;
    public static final int shape_indicator_sel = 0x7f0201da;
    public static final int shape_left_common = 0x7f0201db;
    public static final int shape_left_pressed = 0x7f0201dc;
    public static final int shape_list_div = 0x7f0201dd;
    public static final int shape_list_item = 0x7f0201de;
    public static final int shape_list_item_focus = 0x7f0201df;
    public static final int shape_main_tag_bk = 0x7f0201e0;
    public static final int shape_main_tag_leftbk = 0x7f0201e1;
    public static final int shape_mb_edit_toolbar_pressed = 0x7f0201e2;
    public static final int shape_menu_gradient = 0x7f0201e3;
    public static final int shape_mgr_menu = 0x7f0201e4;
    public static final int shape_rect_cir = 0x7f0201e5;
    public static final int shape_rect_cir_black_fill = 0x7f0201e6;
    public static final int shape_rect_cir_black_frame = 0x7f0201e7;
    public static final int shape_rect_cir_focus = 0x7f0201e8;
    public static final int shape_rect_cir_gray_fill = 0x7f0201e9;
    public static final int shape_rect_cir_weakblue_frame = 0x7f0201ea;
    public static final int shape_rect_weakblue_frame = 0x7f0201eb;
    public static final int shape_red = 0x7f0201ec;
    public static final int shape_red_pressed = 0x7f0201ed;
    public static final int shape_right_common = 0x7f0201ee;
    public static final int shape_right_pressed = 0x7f0201ef;
    public static final int shape_segment_left_common = 0x7f0201f0;
    public static final int shape_segment_left_pressed = 0x7f0201f1;
    public static final int shape_segment_mid_common = 0x7f0201f2;
    public static final int shape_segment_mid_pressed = 0x7f0201f3;
    public static final int shape_segment_right_common = 0x7f0201f4;
    public static final int shape_segment_right_pressed = 0x7f0201f5;
    public static final int shape_toast_my = 0x7f0201f6;
    /**
     * shape_tour_track_weight0 to weight5 take 0x1f7 to 0x1fc. Since single digits sort in numeric
     * order, weight n equals shape_tour_track_weight0 + n for n from 0 to 5. A seventh name,
     * weight6, would not keep this pattern unless it also sorted into the next slot.
     */
    public static final int shape_tour_track_weight0 = 0x7f0201f7;
    public static final int shape_tour_track_weight1 = 0x7f0201f8;
    public static final int shape_tour_track_weight2 = 0x7f0201f9;
    public static final int shape_tour_track_weight3 = 0x7f0201fa;
    public static final int shape_tour_track_weight4 = 0x7f0201fb;
    public static final int shape_tour_track_weight5 = 0x7f0201fc;
    public static final int shape_vehiclemgr_edit_gray_board = 0x7f0201fd;
    public static final int shape_vi_unit_fullscreen_btn = 0x7f0201fe;
    public static final int shape_vi_unit_fullscreen_btn_pressed = 0x7f0201ff;
    public static final int shape_wran_background_gray_board = 0x7f020200;
    /**
     * sild_ follows the shape_ group because "si" sorts above "sh". sild_bg_off (0x201) comes
     * before sild_bg_on (0x202), again because "off" sorts below "on", and sild_btn comes at
     * 0x203.
     */
    public static final int sild_bg_off = 0x7f020201;
    public static final int sild_bg_on = 0x7f020202;
    public static final int sild_btn = 0x7f020203;
    public static final int sp_help = 0x7f020204;
    public static final int sp_maintains = 0x7f020205;
    public static final int sp_notice = 0x7f020206;
    public static final int sp_repair = 0x7f020207;
    public static final int sp_service_bg = 0x7f020208;
    public static final int sp_team = 0x7f020209;
    public static final int sp_telephone = 0x7f02020a;
    /**
     * table, table_back and table_back_p fill 0x20b to 0x20d, each a prefix of the next. title
     * (0x20e) and title2 (0x20f) follow, with the unsuffixed name again first.
     */
    public static final int table = 0x7f02020b;
    public static final int table_back = 0x7f02020c;
    public static final int table_back_p = 0x7f02020d;
    public static final int title = 0x7f02020e;
    public static final int title2 = 0x7f02020f;
    /**
     * The names that start here share one prefix and fill 0x210 to 0x24b, sixty values. Together
     * they make up most of the tail of the class. Within that range, _normal sorts before _pressed
     * and both sort before _selector for the same stem, so feedback_list_item_selector (0x216)
     * comes two after feedback_list_item (0x214).
     */
    public static final int umeng_analyse_blank_selector = 0x7f020210;
    public static final int umeng_analyse_bottom_banner = 0x7f020211;
    public static final int umeng_analyse_dev_bubble = 0x7f020212;
    public static final int umeng_analyse_feedback_bar_bg = 0x7f020213;
    public static final int umeng_analyse_feedback_list_item = 0x7f020214;
    public static final int umeng_analyse_feedback_list_item_pressed = 0x7f020215;
    public static final int umeng_analyse_feedback_list_item_selector = 0x7f020216;
    public static final int umeng_analyse_feedback_statusbar_icon = 0x7f020217;
    public static final int umeng_analyse_gradient_green = 0x7f020218;
    public static final int umeng_analyse_gradient_orange = 0x7f020219;
    public static final int umeng_analyse_gray_frame = 0x7f02021a;
    public static final int umeng_analyse_point_new = 0x7f02021b;
    public static final int umeng_analyse_point_normal = 0x7f02021c;
    public static final int umeng_analyse_see_list_normal = 0x7f02021d;
    public static final int umeng_analyse_see_list_pressed = 0x7f02021e;
    public static final int umeng_analyse_see_list_selector = 0x7f02021f;
    public static final int umeng_analyse_submit_selector = 0x7f020220;
    public static final int umeng_analyse_top_banner = 0x7f020221;
    public static final int umeng_analyse_user_bubble = 0x7f020222;
    public static final int umeng_analyse_write_feedback_normal = 0x7f020223;
    public static final int umeng_analyse_write_feedback_pressed = 0x7f020224;
    public static final int umeng_analyse_write_feedback_selector = 0x7f020225;
    public static final int umeng_push_notification_default_large_icon = 0x7f020226;
    public static final int umeng_push_notification_default_small_icon = 0x7f020227;
    public static final int umeng_share_bg_gridview = 0x7f020228;
    public static final int umeng_share_bg_shareitem = 0x7f020229;
    public static final int umeng_share_bg_shareitem_nor = 0x7f02022a;
    public static final int umeng_share_bg_shareitem_sel = 0x7f02022b;
    public static final int umeng_share_bg_shareto = 0x7f02022c;
    /**
     * The twelve face names run from 0x22d to 0x238, and 0x238 − 0x22d + 1 = 12. The two-digit
     * padding keeps face_10 to face_12 after face_09 instead of after face_01, so the first face
     * value + (k − 1) gives face k for k from 1 to 12.
     */
    public static final int umeng_share_face_01 = 0x7f02022d;
    public static final int umeng_share_face_02 = 0x7f02022e;
    public static final int umeng_share_face_03 = 0x7f02022f;
    public static final int umeng_share_face_04 = 0x7f020230;
    public static final int umeng_share_face_05 = 0x7f020231;
    public static final int umeng_share_face_06 = 0x7f020232;
    public static final int umeng_share_face_07 = 0x7f020233;
    public static final int umeng_share_face_08 = 0x7f020234;
    public static final int umeng_share_face_09 = 0x7f020235;
    public static final int umeng_share_face_10 = 0x7f020236;
    public static final int umeng_share_face_11 = 0x7f020237;
    public static final int umeng_share_face_12 = 0x7f020238;
    public static final int umeng_share_gridview_item = 0x7f020239;
    public static final int umeng_share_gridview_item_sel = 0x7f02023a;
    public static final int umeng_share_locate = 0x7f02023b;
    public static final int umeng_share_logo_doub = 0x7f02023c;
    public static final int umeng_share_logo_renren = 0x7f02023d;
    public static final int umeng_share_logo_sina = 0x7f02023e;
    public static final int umeng_share_logo_tenc = 0x7f02023f;
    public static final int umeng_share_send = 0x7f020240;
    public static final int umeng_share_send_button_nor = 0x7f020241;
    public static final int umeng_share_send_button_sel = 0x7f020242;
    public static final int umeng_share_shareitem = 0x7f020243;
    public static final int umeng_share_shareto = 0x7f020244;
    public static final int umeng_share_shareto_stroke = 0x7f020245;
    public static final int umeng_share_shareto_title = 0x7f020246;
    public static final int umeng_share_update_bottom = 0x7f020247;
    public static final int umeng_share_update_button = 0x7f020248;
    public static final int umeng_share_update_button_nor = 0x7f020249;
    public static final int umeng_share_update_button_sel = 0x7f02024a;
    public static final int umeng_share_update_main = 0x7f02024b;
    /**
     * user_photo (0x24c) and user_photo_back (0x24d) sort before userphoto (0x24e) because '_'
     * sorts below 'p'. The two spellings are separate fields with different values, so each name
     * must be used exactly as written here.
     */
    public static final int user_photo = 0x7f02024c;
    public static final int user_photo_back = 0x7f02024d;
    public static final int userphoto = 0x7f02024e;
    /**
     * Last entry, at index 0x24f = 591, decimal 2130838095. Counting from index 0 gives 592 fields
     * in total, and any valid value from this class lies in the closed range 0x7f020000 to
     * 0x7f02024f.
     */
    public static final int warning = 0x7f02024f;
}
