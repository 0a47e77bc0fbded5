/*
 * Holds named integer ids for Android views, one public static final int per name, with no methods
 * and no mutable state. Each field is a compile-time constant, so the Java compiler copies its
 * number into any class that reads it, and a class compiled against an older value keeps that
 * value until it is rebuilt. Every value lies between 2131230720 (0x7F080000) and 2131231328
 * (0x7F080260). In the Android resource id layout the top byte is the package, the next byte the
 * resource type and the low 16 bits the entry, so these ids share one package and one type and
 * cover entries 0 through 608.
 */
package rocket.vehiclemgr.android.obd2;

/**
 * Java accepts $ in identifiers, so this is an ordinary top-level final class whose simple name is
 * R$id. It cannot be subclassed and declares no constructor, so the default constructor exists,
 * but an instance would carry nothing, since every member is static. The numbers are only useful
 * while they equal the ids the packaged layouts assign; a view lookup by id finds nothing when
 * they differ, so values here must change together with the compiled resources, never by hand
 * alone.
 */
public final class R$id
{
    /**
     * The entry index is the value minus 2131230720: here 2131230765 − 2131230720 = 45 (0x2D). The
     * field on the next line is 2131230764, entry 44, so fields that sit side by side in the
     * listing need not be in value order, and code must not assume any order among these ids.
     */
    public static final int AddUnitFromMyUnits_ry = 2131230765;
    public static final int AddUnitFromNet_ry = 2131230764;
    /**
     * Shares the AddUnit prefix with the two fields above, but its value 2131230785 is twenty
     * entries away from theirs. The prefix therefore says nothing about neighbouring numbers, and
     * a range check such as id >= AddUnitFromNet_ry && id <= AddUnit_ry would also take in
     * unrelated ids.
     */
    public static final int AddUnit_ry = 2131230785;
    public static final int Average_speed = 2131231160;
    public static final int CarLocation = 2131230816;
    public static final int CreateMB = 2131230935;
    public static final int CreateMBFromMyUnits = 2131230936;
    public static final int CreateMBFromNet = 2131230937;
    public static final int Current = 2131230876;
    public static final int Current_speed = 2131231158;
    public static final int DelMB = 2131230939;
    public static final int DeviceController_txt = 2131231022;
    public static final int Driving_Fuel_cost = 2131231144;
    public static final int Driving_Fuel_use = 2131231147;
    public static final int EditMB = 2131230938;
    public static final int ErrorDescription = 2131230807;
    public static final int Fuel_cost = 2131231143;
    public static final int Fuel_use_text = 2131231146;
    public static final int Instan_fuel_text = 2131231153;
    public static final int Instan_fuel_unit = 2131231152;
    /**
     * Java names are case-sensitive, so Ly_details and Ly_userinfor are separate constants from
     * the lowercase ly_ fields further down, such as ly_feedback at 2131230981. A reference that
     * changes only the case of a name binds to a different id, or fails to compile when no such
     * field exists.
     */
    public static final int Ly_details = 2131230755;
    public static final int Ly_userinfor = 2131230749;
    /**
     * Pairs with re_Parallel below: re_Parallel is 2131230871 and Parallel is 2131230872. Vertical
     * and Current follow the same pattern at 873/874 and 875/876, so each plain name is exactly
     * one above its re_ partner, and the six values form one unbroken run from 871 to 876.
     */
    public static final int Parallel = 2131230872;
    /**
     * RelativeLayout1 (2131230956) and relativeLayout1 (2131230817) differ only in the case of the
     * first letter yet hold different ids, 139 entries apart. Picking the wrong one compiles
     * without complaint and targets another view.
     */
    public static final int RelativeLayout1 = 2131230956;
    public static final int Remaining_fuel_text = 2131231163;
    public static final int ResetMB = 2131230940;
    public static final int StyleChange = 2131230943;
    public static final int Vertical = 2131230874;
    /**
     * The six ViewingConditions_ ids make one contiguous run in value order seven, AMonth,
     * TwoMonth, ThreeMonth, SevenMonth, All, that is 2131231187 through 2131231192. The listing
     * orders them by name instead, so index arithmetic over this group has to follow the values,
     * not the order of the lines.
     */
    public static final int ViewingConditions_AMonth = 2131231188;
    public static final int ViewingConditions_All = 2131231192;
    public static final int ViewingConditions_SevenMonth = 2131231191;
    public static final int ViewingConditions_ThreeMonth = 2131231190;
    public static final int ViewingConditions_TwoMonth = 2131231189;
    public static final int ViewingConditions_seven = 2131231187;
    public static final int add_image1 = 2131231041;
    public static final int add_image2 = 2131231050;
    public static final int add_tv1 = 2131231042;
    public static final int add_tv2 = 2131231051;
    public static final int adjust_height = 2131230722;
    public static final int adjust_width = 2131230721;
    public static final int average_fuel_consumption_text = 2131231162;
    public static final int average_fuel_consumption_unit = 2131231161;
    public static final int avg_oil_wear = 2131231141;
    public static final int avg_speed = 2131231142;
    public static final int background = 2131231312;
    public static final int base_title_tv = 2131230818;
    public static final int begin_Time_hour = 2131231149;
    public static final int bmapsView = 2131230790;
    public static final int book_now = 2131230738;
    public static final int bottom = 2131231317;
    public static final int bottom_menu = 2131230980;
    /**
     * btnFaces at 2131231325 lies in a block of seventeen consecutive values, from background at
     * 2131231312 to btnSend at 2131231328. That block also holds title_bar, topic_listview,
     * nickName, main, bottom, edit, image, locating_progressbar, location_addr, wordCount,
     * gridView and btnLocationSwitch.
     */
    public static final int btnFaces = 2131231325;
    public static final int btnFrom = 2131231327;
    public static final int btnLocationSwitch = 2131231324;
    /**
     * At 2131231328 this is the largest value in the class, entry 608 (0x260). btn_send,
     * 2131230810 further down, is a separate constant; the two names differ only by case and
     * underscore.
     */
    public static final int btnSend = 2131231328;
    public static final int btnTopic = 2131231326;
    /**
     * The sharing buttons interleave with labels: btnToTenc 2131231303 then tvtenc 2131231305,
     * btnToSina 1306 then tvsina 1307, btnToRenR 1308 then tvrenr 1309, btnToOthers 1310 then
     * tvothers 1311. Apart from the first pair, each tv value is one above its btnTo partner, and
     * shareto (1301) and shareto_top (1302) come just before the run.
     */
    public static final int btnToOthers = 2131231310;
    public static final int btnToRenR = 2131231308;
    public static final int btnToSina = 2131231306;
    public static final int btnToTenc = 2131231303;

    /**
     * btn holds 2131231304, which sits between btnToTenc (1303) and tvtenc (1305). That value is
     * what breaks the one-apart pattern for the first sharing pair, so code that derives a label
     * id from a button id by adding one would land on btn instead of tvtenc.
     */
    public static final int btn = 2131231304;

    public static final int btn_Next = 2131230934;

    public static final int btn_ResetPW = 2131230894;

    public static final int btn_all_delete = 2131230809;

    public static final int btn_begin = 2131230772;

    public static final int btn_buy = 2131230898;
    public static final int btn_buydate = 2131230917;

    public static final int btn_changemode = 2131230953;

    public static final int btn_clearTc = 2131231176;

    public static final int btn_del = 2131230903;

    public static final int btn_delete = 2131230808;
    public static final int btn_devicebind = 2131230906;
    public static final int btn_deviceselfcheck = 2131230910;
    public static final int btn_devicesync = 2131230911;
    public static final int btn_deviceversion = 2131230909;
    public static final int btn_download = 2131230839;
    public static final int btn_exit = 2131230952;
    public static final int btn_finish = 2131231074;
    public static final int btn_fueltype = 2131230914;
    public static final int btn_gearboxtype = 2131230913;
    public static final int btn_go_track = 2131231138;
    public static final int btn_identifyingCode = 2131230933;
    public static final int btn_its = 2131230815;
    public static final int btn_lastmaintaindate = 2131230921;
    public static final int btn_left = 2131230799;
    public static final int btn_login = 2131230884;

    public static final int btn_logout = 2131230881;

    public static final int btn_modifypw = 2131230880;
    public static final int btn_next = 2131230984;
    public static final int btn_ok = 2131230746;
    public static final int btn_reg = 2131230885;

    public static final int btn_resetting = 2131231150;
    public static final int btn_return = 2131230747;
    public static final int btn_right = 2131230800;
    public static final int btn_search = 2131230897;
    public static final int btn_search_skin = 2131230944;
    /**
     * btn_send is distinct from btnSend (2131231328). The two are 518 entries apart, and swapping
     * them compiles without error.
     */
    public static final int btn_send = 2131230810;
    public static final int btn_share = 2131231080;
    public static final int btn_show_hide_desc = 2131231124;
    public static final int btn_sp_appoint_time = 2131230866;
    public static final int btn_sp_cartype = 2131230849;
    public static final int btn_sp_help_addr = 2131230851;
    public static final int btn_sp_help_kind = 2131230850;
    public static final int btn_stat = 2131231194;
    public static final int btn_stop = 2131230781;
    public static final int btn_sync = 2131230902;

    public static final int btn_trace = 2131230812;
    public static final int btn_vehicletype = 2131230912;
    public static final int btn_zoomin = 2131230814;
    public static final int btn_zoomout = 2131230813;
    public static final int buyButton = 2131230732;

    public static final int buy_now = 2131230737;

    public static final int buy_with_google = 2131230736;
    public static final int cancel = 2131230959;
    public static final int check_content = 2131230955;
    public static final int check_pb = 2131230954;

    /**
     * cib_leftBtn and cib_rightBtn (2131230971 and 2131230972) follow right after iv_tab_map
     * (2131230970). They are unrelated to ib_leftBtn and ib_rightBtn (2131230787 and 2131230788)
     * and to btn_left and btn_right (2131230799 and 2131230800), although the names are alike.
     */
    public static final int cib_leftBtn = 2131230971;
    public static final int cib_rightBtn = 2131230972;
    public static final int classic = 2131230740;
    public static final int content = 2131230958;
    public static final int creatModePlan_ly = 2131230762;
    public static final int creatTrace_ly = 2131230763;
    public static final int ctab_tab = 2131230791;
    public static final int ctrl_intant_acc = 2131231088;
    public static final int ctrl_intant_dec = 2131231089;
    public static final int ctrl_noflameout_when_stop = 2131231090;
    public static final int ctrl_tire_drive = 2131231091;

    public static final int ctv_navibar = 2131230743;

    public static final int current_tittle = 2131231170;
    public static final int date_picker = 2131230973;
    public static final int direction_text = 2131231175;
    public static final int donate_with_google = 2131230739;
    public static final int driving_distance = 2131231139;
    public static final int driving_time = 2131231140;
    public static final int edit = 2131231318;
    public static final int edlist_item = 2131231073;
    public static final int et_AgainNewPW = 2131230893;
    public static final int et_Description = 2131231081;

    public static final int et_DiagName = 2131231075;
    public static final int et_DiagTime = 2131231244;
    public static final int et_PointOutTime = 2131231246;
    public static final int et_TVTel = 2131230889;
    public static final int et_WarnContent = 2131231199;
    public static final int et_WarnName = 2131231242;
    public static final int et_account = 2131230888;
    public static final int et_confpw = 2131230891;
    public static final int et_curdist = 2131230920;
    public static final int et_distance = 2131230928;
    public static final int et_ed = 2131230915;
    public static final int et_email = 2131230878;
    public static final int et_engineno = 2131230919;
    public static final int et_fuelprice = 2131230916;
    public static final int et_identifyingCode = 2131230932;
    public static final int et_input = 2131231010;
    public static final int et_lastmaintaindist = 2131230922;
    public static final int et_maintaindistspan = 2131230924;
    public static final int et_maintaintimespan = 2131230923;
    /**
     * et_newPW (2131230892) and et_newpw (2131230887) differ only in the case of the last two
     * letters. They are separate ids five entries apart, and nothing at compile time warns if one
     * is used where the other was meant.
     */
    public static final int et_newPW = 2131230892;
    public static final int et_newpw = 2131230887;
    public static final int et_nickname = 2131230877;
    public static final int et_oldpw = 2131230886;
    public static final int et_password = 2131230883;
    public static final int et_pw = 2131230890;
    public static final int et_sp_car_num = 2131230848;
    public static final int et_sp_cur_mil = 2131230865;
    public static final int et_sp_linkman = 2131230852;
    public static final int et_sp_phone = 2131230853;
    public static final int et_tel = 2131230879;
    public static final int et_username = 2131230882;
    public static final int et_vehicleno = 2131230918;
    public static final int exportTour = 2131231122;
    public static final int fl_content_container = 2131230793;
    public static final int fl_progress = 2131230766;
    public static final int fl_tool_bar = 2131230950;
    public static final int float_letter = 2131230930;
    public static final int fuel_money_text = 2131231156;
    public static final int full_car = 2131231151;
    public static final int goMsgDetail = 2131231024;
    public static final int go_search = 2131231183;
    public static final int googlemap = 2131230820;
    public static final int grayscale = 2131230741;
    public static final int gridView = 2131231323;
    /**
     * The four head_ views from head_contentLayout to head_lastUpdatedTextView run consecutively
     * from 2131230976 to 2131230979. head_progressBar, although it shares the prefix, is
     * 2131230767, far outside that run.
     */
    public static final int head_arrowImageView = 2131230977;
    public static final int head_contentLayout = 2131230976;
    public static final int head_lastUpdatedTextView = 2131230979;
    public static final int head_progressBar = 2131230767;
    public static final int head_tipsTextView = 2131230978;
    public static final int holo_dark = 2131230727;
    public static final int holo_light = 2131230728;
    public static final int hybrid = 2131230726;
    public static final int ib_connectordis = 2131231021;
    public static final int ib_leftBtn = 2131230787;
    public static final int ib_proc0 = 2131231057;
    public static final int ib_proc1 = 2131231058;
    public static final int ib_rightBtn = 2131230788;
    public static final int idle_Fuel_cost = 2131231145;
    public static final int idle_Fuel_use = 2131231148;
    public static final int image = 2131231319;
    /**
     * The two card groups are laid out differently in value order. Group 1 runs add_image1 1041,
     * add_tv1 1042, imgbtn_delet1 1043, imgbtn_goDetails1 1044, tv_tittle1 1045,
     * imgbtn_goReportDetails1 1046. Group 2 runs imgbtn_delet2 1047, imgbtn_goDetails2 1048,
     * tv_tittle2 1049, add_image2 1050, add_tv2 1051, imgbtn_goReportDetails2 1052. A fixed offset
     * between group 1 and group 2 does not hold across the members.
     */
    public static final int imgbtn_delet1 = 2131231043;
    public static final int imgbtn_delet2 = 2131231047;
    public static final int imgbtn_goDetails1 = 2131231044;
    public static final int imgbtn_goDetails2 = 2131231048;
    public static final int imgbtn_goReportDetails1 = 2131231046;
    public static final int imgbtn_goReportDetails2 = 2131231052;
    public static final int imv_DiagName = 2131231076;
    public static final int imv_DiagTime = 2131231245;
    public static final int imv_PointOutTime = 2131231247;
    public static final int imv_WarnContent = 2131231200;
    public static final int imv_WarnName = 2131231243;
    public static final int imv_WarnPromptKind1 = 2131231203;
    public static final int imv_WarnPromptKind2 = 2131231206;
    public static final int imv_WarnPromptKind3 = 2131231209;
    public static final int include_Trigger = 2131231212;
    public static final int include_begincond = 2131231077;

    public static final int include_continue_item = 2131231092;
    public static final int include_desc = 2131230948;

    public static final int include_item_sel = 2131231123;
    public static final int include_mgr = 2131230926;
    public static final int include_next = 2131231198;

    public static final int include_share = 2131230947;

    public static final int include_switch = 2131230804;
    public static final int include_title = 2131230945;
    public static final int include_vehicletypesel = 2131230946;
    public static final int include_warnKind = 2131231210;
    /**
     * The three prompt groups repeat one layout of three consecutive ids: include, then tv, then
     * imv. For example include_warnPromptKind1 is 2131231201, tv_warnPromptKind1 1202 and
     * imv_WarnPromptKind1 1203; Kind2 uses 1204 to 1206 and Kind3 uses 1207 to 1209. Group k
     * therefore starts at 1201 + 3 × (k − 1).
     */
    public static final int include_warnPromptKind1 = 2131231201;
    public static final int include_warnPromptKind2 = 2131231204;
    public static final int include_warnPromptKind3 = 2131231207;
    public static final int isread = 2131231023;
    public static final int iv_arrow = 2131231055;
    public static final int iv_bk = 2131231262;
    public static final int iv_check_passed = 2131231085;
    public static final int iv_icon = 2131231026;
    public static final int iv_image = 2131231017;
    public static final int iv_info_image = 2131231257;
    public static final int iv_item = 2131231018;
    public static final int iv_line_State = 2131230751;
    public static final int iv_list_arrow = 2131230998;
    public static final int iv_list_arrow_right = 2131231032;
    public static final int iv_listarrow = 2131231067;
    public static final int iv_pic = 2131230842;

    public static final int iv_seled = 2131230990;
    public static final int iv_sp_logo = 2131230826;
    public static final int iv_sp_team_img = 2131231033;
    public static final int iv_startup = 2131230794;
    public static final int iv_tab_diag = 2131230966;
    public static final int iv_tab_dr = 2131230964;
    public static final int iv_tab_map = 2131230970;
    public static final int iv_tab_vi = 2131230962;
    public static final int iv_tab_warn = 2131230968;
    public static final int iv_user_portrait = 2131230750;
    public static final int iv_vehicle_brand = 2131231038;
    public static final int iv_view = 2131231261;
    public static final int layout1 = 2131231040;
    public static final int layout2 = 2131230761;
    public static final int linearLayout1 = 2131231172;
    public static final int listView = 2131230847;
    public static final int list_device = 2131230899;
    public static final int list_file = 2131230904;
    public static final int list_item = 2131230768;
    public static final int list_item_graphs = 2131231185;
    public static final int list_menu = 2131231186;
    public static final int list_plan = 2131231197;
    public static final int list_record = 2131230864;
    public static final int list_sample = 2131231087;
    public static final int list_setting = 2131230825;
    public static final int list_tool_bar = 2131230951;
    public static final int list_tour = 2131230789;
    public static final int list_unit = 2131230784;
    public static final int list_vehicle = 2131230927;
    public static final int list_vehicle_type = 2131230929;

    public static final int list_view = 2131230821;
    public static final int ll_begin = 2131230771;
    public static final int ll_btns = 2131230806;
    public static final int ll_content = 2131230776;
    public static final int ll_contents = 2131231082;
    public static final int ll_indcator = 2131230796;
    public static final int ll_item = 2131231054;
    public static final int ll_navibar = 2131230797;
    public static final int ll_normal = 2131231064;
    public static final int ll_root = 2131230780;
    public static final int ll_segment = 2131231248;
    public static final int ll_sp_help = 2131230832;
    public static final int ll_sp_hotphone = 2131230831;
    public static final int ll_sp_maintains = 2131230833;
    public static final int ll_sp_notice = 2131230829;
    public static final int ll_sp_repair = 2131230830;
    public static final int ll_sp_team = 2131230834;
    public static final int ll_tab_diag = 2131230965;
    public static final int ll_tab_dr = 2131230963;
    public static final int ll_tab_map = 2131230969;
    public static final int ll_tab_vi = 2131230961;
    public static final int ll_tab_warn = 2131230967;
    public static final int ll_weight = 2131231125;
    public static final int load_more = 2131231060;
    public static final int loading_process_dialog_progressBar = 2131230975;
    /**
     * The local_map_ ids fill 2131231061 through 2131231072 together with two fields of other
     * names: ll_normal at 1064 and iv_listarrow at 1067. Both sit inside the run, so a loop over
     * the range would touch them too.
     */
    public static final int local_map_city_list_city = 2131231061;
    public static final int local_map_city_list_city_name = 2131231062;
    public static final int local_map_city_list_city_size = 2131231063;
    public static final int local_map_city_list_city_status = 2131231065;
    public static final int local_map_city_list_province_expand = 2131231068;
    public static final int local_map_download_list_city_info = 2131231069;
    public static final int local_map_download_list_city_name = 2131231070;
    public static final int local_map_download_list_city_progress = 2131231066;
    public static final int local_map_download_list_city_size = 2131231071;
    public static final int local_map_download_list_city_status = 2131231072;
    public static final int locating_progressbar = 2131231320;
    public static final int location_addr = 2131231321;
    public static final int lv_sp_hotline = 2131230863;
    public static final int lv_sp_team = 2131230870;
    public static final int ly_feedback = 2131230982;
    public static final int ly_help = 2131230983;
    public static final int ly_setting = 2131230981;
    public static final int mactv_sp_remark_info = 2131230854;
    public static final int main = 2131231316;
    public static final int map_panner = 2131230819;
    public static final int maplayout = 2131230811;
    /**
     * This is a view id, 2131230734, not the layout size flag. ViewGroup.LayoutParams.MATCH_PARENT
     * is −1 and WRAP_CONTENT is −2, so passing match_parent or wrap_content (2131230735) where a
     * width or height is expected gives a huge pixel size instead of the intended behaviour.
     */
    public static final int match_parent = 2131230734;
    public static final int menu_list = 2131230745;
    public static final int meter_board = 2131230949;
    public static final int moderate_text = 2131231155;
    public static final int monochrome = 2131230742;
    public static final int mymapsegment = 2131230792;
    public static final int mysegment = 2131230769;
    public static final int nickName = 2131231315;
    /**
     * At 2131230720 this is entry 0, the smallest value here. From none through monochrome
     * (2131230742) the values run unbroken, twenty-three ids in a row.
     */
    public static final int none = 2131230720;
    public static final int normal = 2131230723;
    public static final int ok = 2131230960;
    public static final int pb_runing = 2131230782;
    public static final int pb_searching = 2131230900;
    public static final int present_fuel_text = 2131231157;
    public static final int production = 2131230729;
    public static final int pull_to_refresh_progress = 2131231059;
    public static final int pushMsgDate = 2131230844;
    public static final int pushMsgDetail = 2131230846;
    public static final int pushMsgImage = 2131230845;
    public static final int pushMsgTittle = 2131230843;
    public static final int pushWebView = 2131230744;
    public static final int quicken_text = 2131231154;
    public static final int rb_btn1 = 2131230823;
    public static final int rb_btn2 = 2131230824;
    public static final int rb_waiting = 2131230989;
    public static final int re_Current = 2131230875;
    public static final int re_Parallel = 2131230871;
    public static final int re_Vertical = 2131230873;
    public static final int relativeLayout1 = 2131230817;
    public static final int rg_group = 2131230822;
    public static final int rl_items = 2131230805;
    public static final int rl_sel_item_btn = 2131231260;
    public static final int rl_topline = 2131231193;
    public static final int run_mileage_text = 2131231164;
    public static final int run_time_text = 2131231165;
    public static final int sandbox = 2131230730;
    public static final int satellite = 2131230724;
    public static final int scr_drDetail = 2131231093;
    public static final int selectionDetails = 2131230733;
    public static final int share = 2131230942;
    public static final int share_tv = 2131231079;
    public static final int shareto = 2131231301;
    public static final int shareto_top = 2131231302;
    public static final int slideBar = 2131230931;
    public static final int stat_view = 2131230997;
    public static final int strict_sandbox = 2131230731;
    public static final int switch_deviceconnect = 2131230907;
    public static final int switch_id = 2131231037;
    /**
     * The names sort as text, so switch_id10 through switch_id14 appear between switch_id1 and
     * switch_id2 in the listing. By value, switch_idN is 2131231213 + 2N: switch_id1 is 1215 and
     * switch_id14 is 1241.
     */
    public static final int switch_id1 = 2131231215;
    public static final int switch_id10 = 2131231233;
    public static final int switch_id11 = 2131231235;
    public static final int switch_id12 = 2131231237;
    public static final int switch_id13 = 2131231239;
    public static final int switch_id14 = 2131231241;
    public static final int switch_id2 = 2131231217;
    public static final int switch_id3 = 2131231219;
    public static final int switch_id4 = 2131231221;
    public static final int switch_id5 = 2131231223;
    public static final int switch_id6 = 2131231225;
    public static final int switch_id7 = 2131231227;
    public static final int switch_id8 = 2131231229;
    public static final int switch_id9 = 2131231231;
    public static final int switch_maintaintixin = 2131230925;
    public static final int terrain = 2131230725;
    public static final int text_time = 2131231171;
    public static final int timeCondition = 2131231184;
    public static final int time_picker = 2131230974;

    /**
     * title, content, cancel and ok hold consecutive values 2131230957 to 2131230960, directly
     * after RelativeLayout1 at 956 and check_content at 955.
     */
    public static final int title = 2131230957;
    public static final int title_bar = 2131231313;
    /**
     * The six tittle_ ids cover 2131231177 to 2131231182 in the order imv1, tv1, describe_tv1,
     * imv2, tv2, describe_tv2. In this block, the id of a member in set 2 is its set 1 partner
     * plus 3; for example tittle_tv1 1178 maps to tittle_tv2 1181.
     */
    public static final int tittle_describe_tv1 = 2131231179;
    public static final int tittle_describe_tv2 = 2131231182;
    public static final int tittle_imv1 = 2131231177;
    public static final int tittle_imv2 = 2131231180;
    public static final int tittle_tv1 = 2131231178;
    public static final int tittle_tv2 = 2131231181;
    public static final int toast_layout_root = 2131231265;
    public static final int topic_listview = 2131231314;

    /**
     * Each tvN is exactly one below switch_idN for N from 1 to 14. For example tv1 is 2131231214
     * against switch_id1 at 1215, and tv14 is 1240 against 1241. In general tvN = 2131231212 + 2N,
     * so the labels and switches alternate through 1214 to 1241.
     */
    public static final int tv1 = 2131231214;
    public static final int tv10 = 2131231232;
    public static final int tv11 = 2131231234;
    public static final int tv12 = 2131231236;
    public static final int tv13 = 2131231238;
    public static final int tv14 = 2131231240;
    public static final int tv2 = 2131231216;
    public static final int tv3 = 2131231218;
    public static final int tv4 = 2131231220;
    public static final int tv5 = 2131231222;
    public static final int tv6 = 2131231224;
    public static final int tv7 = 2131231226;
    public static final int tv8 = 2131231228;
    public static final int tv9 = 2131231230;
    public static final int tv_AverageFuelConsumption = 2131231098;
    public static final int tv_AverageFuelConsumptionStr = 2131231104;
    public static final int tv_AverageFuelConsumptionUnit = 2131231107;
    public static final int tv_Begincond = 2131231078;
    public static final int tv_Cost = 2131231102;
    public static final int tv_CostUnit = 2131231103;
    /**
     * The Str label comes one entry before its value in these report pairs: tv_DrawRateStr
     * 2131231096 then tv_DrawRate 1097, and tv_TotalFuelConsumptionStr 1099 then
     * tv_TotalFuelConsumption 1100. tv_AverageFuelConsumptionStr (1104) and
     * tv_IdleFuelConsumptionStr (1105) do not follow that pattern; they sit apart from their
     * values.
     */
    public static final int tv_DrawRate = 2131231097;
    public static final int tv_DrawRateStr = 2131231096;
    public static final int tv_DriveGasUse = 2131231106;
    public static final int tv_DriveGasUseSpend = 2131231110;

    public static final int tv_DrivingDistance = 2131231095;
    public static final int tv_DrivingTime = 2131231115;
    public static final int tv_DrivingTimeStr = 2131231114;
    public static final int tv_GoDetails = 2131231259;
    public static final int tv_IdleFuelConsumption = 2131231108;
    public static final int tv_IdleFuelConsumptionSpend = 2131231111;
    public static final int tv_IdleFuelConsumptionStr = 2131231105;
    public static final int tv_IdleFuelConsumptionUnit = 2131231109;
    public static final int tv_Publisher = 2131230835;

    public static final int tv_RapidAcceleration = 2131231119;
    public static final int tv_SlamBrake = 2131231121;
    public static final int tv_SlamBrakeStr = 2131231120;
    public static final int tv_TotalFuelConsumption = 2131231100;
    public static final int tv_TotalFuelConsumptionStr = 2131231099;
    public static final int tv_TotalFuelConsumptionUnit = 2131231101;
    public static final int tv_TravelTime = 2131231113;
    public static final int tv_TravelTimeStr = 2131231112;
    public static final int tv_Trigger = 2131231213;
    public static final int tv_addr = 2131230986;
    public static final int tv_analyse_tittle = 2131230999;
    public static final int tv_avg_fuel = 2131231005;
    public static final int tv_base_title = 2131230798;
    public static final int tv_begin_date = 2131231195;
    public static final int tv_begin_point = 2131231006;
    public static final int tv_begin_value = 2131230995;
    public static final int tv_bind = 2131230987;
    public static final int tv_bt_addr = 2131230896;
    public static final int tv_bt_name = 2131230895;
    public static final int tv_change_vehicle = 2131231020;
    public static final int tv_check_date = 2131230777;
    public static final int tv_check_item = 2131230778;
    public static final int tv_cur_version = 2131230837;
    public static final int tv_curversion = 2131230901;
    public static final int tv_date = 2131230991;
    public static final int tv_desc = 2131230841;

    public static final int tv_desc0 = 2131231083;
    public static final int tv_desc1 = 2131231084;
    public static final int tv_descBehind = 2131231009;
    public static final int tv_descFront = 2131231008;
    public static final int tv_detail_desc = 2131231264;
    public static final int tv_devicebind = 2131230905;
    public static final int tv_devicebindState = 2131230908;
    public static final int tv_distance = 2131231002;
    public static final int tv_div_dist = 2131230758;
    public static final int tv_div_time = 2131230759;

    public static final int tv_downloadfinish = 2131230840;
    public static final int tv_drive_title = 2131231013;
    public static final int tv_drive_value = 2131231015;
    public static final int tv_edit_user = 2131230753;
    public static final int tv_end_date = 2131231196;
    public static final int tv_end_point = 2131231007;
    public static final int tv_end_value = 2131230996;
    public static final int tv_gas_spend = 2131231003;
    public static final int tv_gas_use = 2131231004;
    public static final int tv_haoshititle = 2131230992;
    public static final int tv_haoshivalue = 2131230993;
    public static final int tv_idle_title = 2131231014;
    public static final int tv_idle_value = 2131231016;
    public static final int tv_info_title = 2131231258;
    public static final int tv_info_unit = 2131231256;
    public static final int tv_info_value = 2131231255;
    public static final int tv_item = 2131230985;

    /**
     * tv_item0 through tv_item5 run from 2131231249 to 2131231254, so tv_itemN equals tv_item0 + N
     * for N from 0 to 5. ll_segment (1248) comes just before them.
     */
    public static final int tv_item0 = 2131231249;
    public static final int tv_item1 = 2131231250;
    public static final int tv_item2 = 2131231251;
    public static final int tv_item3 = 2131231252;
    public static final int tv_item4 = 2131231253;
    public static final int tv_item5 = 2131231254;
    public static final int tv_ldleTime = 2131231117;
    public static final int tv_ldleTimeStr = 2131231116;
    public static final int tv_level = 2131230757;
    public static final int tv_loc_version = 2131230838;
    public static final int tv_name = 2131231025;
    public static final int tv_no = 2131231027;
    public static final int tv_report_Desc = 2131230775;
    public static final int tv_report_GroupBase = 2131230773;
    public static final int tv_report_title = 2131230774;
    public static final int tv_score = 2131230756;

    public static final int tv_sp_addr = 2131230828;
    public static final int tv_sp_appoint_status = 2131230869;
    public static final int tv_sp_appoint_time = 2131230868;
    public static final int tv_sp_car_number = 2131230855;
    public static final int tv_sp_cartype = 2131230856;
    public static final int tv_sp_cur_mil = 2131230867;
    public static final int tv_sp_help_addr = 2131230858;
    public static final int tv_sp_help_kind = 2131230857;
    public static final int tv_sp_help_status = 2131230861;
    public static final int tv_sp_hotline_tel = 2131231031;
    public static final int tv_sp_hotline_title = 2131231030;
    public static final int tv_sp_linkman = 2131230859;
    public static final int tv_sp_name = 2131230827;
    public static final int tv_sp_phone = 2131230860;
    public static final int tv_sp_remark_info = 2131230862;
    public static final int tv_sp_team_brief = 2131231036;
    public static final int tv_sp_team_name = 2131231034;
    public static final int tv_sp_team_tel = 2131231035;

    public static final int tv_spend_time = 2131230779;

    public static final int tv_status = 2131230783;

    public static final int tv_time = 2131230988;
    public static final int tv_title = 2131230748;
    public static final int tv_tittle1 = 2131231045;
    public static final int tv_tittle2 = 2131231049;
    public static final int tv_total_desc = 2131231263;
    public static final int tv_total_title = 2131231011;
    public static final int tv_total_value = 2131231086;
    public static final int tv_tour_time = 2131231094;
    public static final int tv_tour_time_range = 2131231000;
    public static final int tv_tour_time_spend = 2131231001;
    /**
     * The doubled tv_tv_ prefix is part of the name as declared. Its value 2131231118 is one below
     * tv_RapidAcceleration (1119), the same Str-before-value step seen for tv_SlamBrakeStr 1120
     * and tv_SlamBrake 1121.
     */
    public static final int tv_tv_RapidAccelerationStr = 2131231118;
    /**
     * tv_tv_total_value (2131231012) and tv_total_value (2131231086) are different ids 74 entries
     * apart. Dropping one tv_ from the name switches to the other view.
     */
    public static final int tv_tv_total_value = 2131231012;
    public static final int tv_useState = 2131231028;
    public static final int tv_value = 2131230994;
    public static final int tv_vehicle_brand = 2131231039;
    public static final int tv_vehicle_group = 2131231053;
    public static final int tv_vehicle_status = 2131231019;
    public static final int tv_vehicle_type = 2131231056;
    public static final int tv_vehicletype = 2131230836;
    public static final int tv_version = 2131230795;
    public static final int tv_waiting = 2131231029;
    public static final int tv_warnKind = 2131231211;
    public static final int tv_warnPromptKind1 = 2131231202;
    public static final int tv_warnPromptKind2 = 2131231205;
    public static final int tv_warnPromptKind3 = 2131231208;
    public static final int tv_warning = 2131231266;
    public static final int tv_website = 2131230801;
    public static final int tv_website1 = 2131230802;
    /**
     * Colour swatch and label interleave: tv_weight_colorN is 2131231126 + 2N and tv_weightN is
     * one above it. For example tv_weight_color0 is 1126 and tv_weight0 is 1127, and
     * tv_weight_color5 is 1136 and tv_weight5 is 1137, so the twelve ids fill 1126 to 1137.
     */
    public static final int tv_weight0 = 2131231127;
    public static final int tv_weight1 = 2131231129;
    public static final int tv_weight2 = 2131231131;
    public static final int tv_weight3 = 2131231133;
    public static final int tv_weight4 = 2131231135;
    public static final int tv_weight5 = 2131231137;
    public static final int tv_weight_color0 = 2131231126;
    public static final int tv_weight_color1 = 2131231128;
    public static final int tv_weight_color2 = 2131231130;
    public static final int tv_weight_color3 = 2131231132;
    public static final int tv_weight_color4 = 2131231134;
    public static final int tv_weight_color5 = 2131231136;
    public static final int tv_welcome = 2131230752;

    public static final int tvothers = 2131231311;
    public static final int tvrenr = 2131231309;
    public static final int tvsina = 2131231307;
    public static final int tvtenc = 2131231305;
    /**
     * The thirty-four umeng_analyse_ ids fill 2131231267 through 2131231300 with no gaps, but the
     * listing is by name, not value. The smallest is umeng_analyse_app at 1267, the largest
     * umeng_analyse_feedback_submit at 1300.
     */
    public static final int umeng_analyse_app = 2131231267;
    public static final int umeng_analyse_appIcon = 2131231268;
    public static final int umeng_analyse_atomLinearLayout = 2131231274;
    public static final int umeng_analyse_atom_left_margin = 2131231275;
    public static final int umeng_analyse_atom_right_margin = 2131231279;
    public static final int umeng_analyse_atomtxt = 2131231277;
    public static final int umeng_analyse_bottom_sub = 2131231281;
    public static final int umeng_analyse_btnSendFb = 2131231283;
    public static final int umeng_analyse_bubble = 2131231276;
    public static final int umeng_analyse_description = 2131231272;
    public static final int umeng_analyse_dev_reply = 2131231288;
    public static final int umeng_analyse_editTxtFb = 2131231282;
    public static final int umeng_analyse_exitBtn = 2131231292;
    public static final int umeng_analyse_feedback_age_spinner = 2131231298;
    public static final int umeng_analyse_feedback_content = 2131231297;
    public static final int umeng_analyse_feedback_conversation_title = 2131231280;
    public static final int umeng_analyse_feedback_gender_spinner = 2131231299;
    public static final int umeng_analyse_feedback_see_list_btn = 2131231296;
    public static final int umeng_analyse_feedback_submit = 2131231300;
    public static final int umeng_analyse_feedback_umeng_title = 2131231295;
    public static final int umeng_analyse_feedbackpreview = 2131231287;
    public static final int umeng_analyse_imgBtn_submitFb = 2131231285;
    public static final int umeng_analyse_new_dev_reply_box = 2131231291;
    public static final int umeng_analyse_new_reply_alert_title = 2131231290;
    public static final int umeng_analyse_new_reply_notifier = 2131231286;
    public static final int umeng_analyse_notification = 2131231270;
    public static final int umeng_analyse_progress_bar = 2131231273;
    public static final int umeng_analyse_progress_text = 2131231269;
    public static final int umeng_analyse_rootId = 2131231294;
    public static final int umeng_analyse_see_detail_btn = 2131231293;
    public static final int umeng_analyse_stateOrTime = 2131231278;
    public static final int umeng_analyse_state_or_date = 2131231289;
    public static final int umeng_analyse_title = 2131231271;
    public static final int umeng_analyse_um_feedbacklist_title = 2131231284;

    public static final int vehicleTiltCorrecting = 2131230941;
    public static final int vehicle_speed = 2131231159;
    /**
     * vehicle_status_img (2131231173) and vehicle_status_text (1174) come after linearLayout1
     * (1172). The temperature and voltage pairs below sit lower, at 1166/1167 and 1168/1169, and
     * each pair keeps the image one entry before the text.
     */
    public static final int vehicle_status_img = 2131231173;
    public static final int vehicle_status_text = 2131231174;
    public static final int vehicle_temperature_img = 2131231166;
    public static final int vehicle_temperature_text = 2131231167;
    public static final int vehicle_voltage_img = 2131231168;
    public static final int vehicle_voltage_text = 2131231169;
    public static final int view1 = 2131230754;
    public static final int view2 = 2131230760;

    /**
     * vp_container (2131230770) and vp_state_page (2131230786) share a prefix but are 16 entries
     * apart; mysegment (769) is the value just before vp_container.
     */
    public static final int vp_container = 2131230770;

    public static final int vp_state_page = 2131230786;
    public static final int wordCount = 2131231322;
    public static final int wrap_content = 2131230735;

    /**
     * wv_content (2131230803) is the last field in the listing but not the largest value. It
     * follows tv_website (801) and tv_website1 (802), and include_switch (804) comes right after
     * it.
     */
    public static final int wv_content = 2131230803;
}
