/*
 * Gathers the parameters of every request kind into one carrier object: the int reqKind selects
 * the request, and a matching typed field holds that request's parameters. The class has only
 * public constants and public fields and no methods, so nothing here checks that reqKind agrees
 * with the populated field or that the other fields stay null. Every field starts as null and
 * reqKind starts at 0, which matches no constant, so a caller must set both. Constants and fields
 * are listed in the same order, 64 of each, grouped by feature prefix with blank lines between
 * groups.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

/**
 * 本类将所有提交的参数全部集合在一起。
 *
 */
public class OLNReqFuncsParam {
    /**
     * Kind codes run consecutively from 1 to 64 with no gaps or repeats, so a new kind takes the
     * next free number and needs its own field below. User account and vehicle requests occupy
     * codes 1 to 16.
     */
    public static final int REQ_KIND_UserRegister = 1;
    public static final int REQ_KIND_UserLogin = 2;
    public static final int REQ_KIND_UserLogoff = 3;
    public static final int REQ_KIND_UserUpdatePW = 4;
    public static final int REQ_KIND_UserUpdateUserSecdaryInfo = 5;
    public static final int REQ_KIND_UserUpdateUserPortrait = 6;
    public static final int REQ_KIND_UserGetUserPortrait = 7;
    public static final int REQ_KIND_UserGetVehiclePortrait = 8;
    public static final int REQ_KIND_UserUpdateVehicleBaseInfo = 9;
    public static final int REQ_KIND_UserUpdateVehiclePortrait = 10;
    public static final int REQ_KIND_UserDelVehicle = 11;
    public static final int REQ_KIND_UserAddVehicle = 12;
    public static final int REQ_KIND_UserUpdateVehicleMaintainInfo = 13;
    public static final int REQ_KIND_UserUpdateVehicleDynaInfo = 14;
    public static final int REQ_KIND_UserUpdateVehicleDeviceInfo = 15;
    public static final int REQ_KIND_UserSyncUserInfo = 16;
    /**
     * Sample requests take codes 17 to 19, for upload, search and download.
     */
    public static final int REQ_KIND_SampleUploadSample = 17;
    public static final int REQ_KIND_SampleSearchSamples = 18;
    public static final int REQ_KIND_SampleDownloadSample = 19;
    /**
     * MB codes 20 to 22 cover skins, and 23 to 29 form a seven-step unit pattern: search, picture
     * download, unit download, picture upload, sync time, my-units download and my-units upload.
     */
    public static final int REQ_KIND_MBSearchSkin = 20;
    public static final int REQ_KIND_MBDownloadSkinPic = 21;
    public static final int REQ_KIND_MBDownLoadSkin = 22;
    public static final int REQ_KIND_MBSearchUnit = 23;
    public static final int REQ_KIND_MBDownloadUnitPic = 24;
    public static final int REQ_KIND_MBDownloadUnit = 25;
    public static final int REQ_KIND_MBUploadMyUnitPic = 26;
    public static final int REQ_KIND_MBGetMyUnitsSyncTime = 27;
    public static final int REQ_KIND_MBDownloadMyUnits = 28;
    public static final int REQ_KIND_MBUploadMyUnits = 29;

    /**
     * Diag codes 30 to 36 repeat the MB unit pattern in the same order, each being its MB
     * counterpart plus 7; for example, MB search 23 becomes 30. Codes 37 to 39 add report upload,
     * search and download.
     */
    public static final int REQ_KIND_DiagSearchUnit = 30;
    public static final int REQ_KIND_DiagDownloadUnitPic = 31;
    public static final int REQ_KIND_DiagDownloadUnit = 32;
    public static final int REQ_KIND_DiagUploadMyUnitPic = 33;
    public static final int REQ_KIND_DiagGetMyUnitsSyncTime = 34;
    public static final int REQ_KIND_DiagDownloadMyUnits = 35;
    public static final int REQ_KIND_DiagUploadMyUnits = 36;
    public static final int REQ_KIND_DiagUploadReport = 37;
    public static final int REQ_KIND_DiagSearchReports = 38;
    public static final int REQ_KIND_DiagDownloadReport = 39;

    /**
     * Warn codes 40 to 46 repeat the same seven-step pattern, each being its MB counterpart plus
     * 17; for example, MB upload-my-units 29 becomes 46.
     */
    public static final int REQ_KIND_WarnSearchUnit = 40;
    public static final int REQ_KIND_WarnDownloadUnitPic = 41;
    public static final int REQ_KIND_WarnDownloadUnit = 42;
    public static final int REQ_KIND_WarnUploadMyUnitPic = 43;
    public static final int REQ_KIND_WarnGetMyUnitsSyncTime = 44;
    public static final int REQ_KIND_WarnDownloadMyUnits = 45;
    public static final int REQ_KIND_WarnUploadMyUnits = 46;

    /**
     * Statistics codes 47 and 48 are the fuel and tour sample requests.
     */
    public static final int REQ_KIND_StatGetFuelSamples = 47;
    public static final int REQ_KIND_StatGetTourSamples = 48;

    /**
     * Group codes 49 to 53 cover searching the user's groups and downloading logos, member photos,
     * bulletins and bulletin pictures.
     */
    public static final int REQ_KIND_GroupSearchMyGroups = 49;
    public static final int REQ_KIND_GroupDownloadLogo = 50;
    public static final int REQ_KIND_GroupDownloadMemberPhoto = 51;
    public static final int REQ_KIND_GroupGetBulletins = 52;
    public static final int REQ_KIND_GroupDownloadBulletinPic = 53;

    /**
     * Each of maintain, repair and succor has a commit code and a query code that differ by 3; for
     * example, commit maintain 54 pairs with query maintain 57.
     */
    public static final int REQ_KIND_GroupCommitMaintainSession = 54;
    public static final int REQ_KIND_GroupCommitRepairSession = 55;
    public static final int REQ_KIND_GroupCommitSuccorSession = 56;
    public static final int REQ_KIND_GroupQueryMaintainSessions = 57;
    public static final int REQ_KIND_GroupQueryRepairSessions = 58;
    public static final int REQ_KIND_GroupQuerySuccorSessions = 59;

    /**
     * Notify codes 60 and 61 cover fetching notifications and downloading their pictures.
     */
    public static final int REQ_KIND_NotifyGetNotify = 60;
    public static final int REQ_KIND_NotifyDownloadPic = 61;

    /**
     * Device software lookups and downloads take 62 and 63, and 64 is the highest code in use.
     */
    public static final int REQ_KIND_SearchDeviceVersion = 62;
    public static final int REQ_KIND_DownloadDeviceSoftware = 63;
    public static final int REQ_KIND_DiagUpdateLoadSession = 64;

    public int reqKind;  // 取值为上面的 REQ_KIND_* 常量
    /**
     * From here there is exactly one field per kind, in the same order as the constants, so the
     * nth field lines up with code n: this first one with 1 and the last with 64.
     */
    public OLNReqFuncParamUserReg paramUserReg ;
    public OLNReqFuncParamUserLogin paramUserLogin;
    /**
     * Kinds without a dedicated parameter class are typed as plain OLNReqFuncParam: logoff here,
     * the sync-time and my-units download kinds of the MB, Diag and Warn groups, and the device
     * version search.
     */
    public OLNReqFuncParam paramUserLogoff;
    public OLNReqFuncParamUserUpdatePW paramUserUpdatePW;
    public OLNReqFuncParamUserUpdateUserSecdaryInfo paramUserUpdateUserSecdaryInfo;
    public OLNReqFuncParamUserUpdateUserPortrait ParamUserUpdateUserPortrait;
    public OLNReqFuncParamUserGetUserPortrait paramUserGetUserPortrait;
    public OLNReqFuncParamUserGetVehiclePortrait paramUserGetVehiclePortrait;
    public OLNReqFuncParamUserUpdateVehicleBaseInfo paramUserUpdateVehicleBaseInfo;
    public OLNReqFuncParamUserUpdateVehiclePortrait paramUserUpdateVehiclePortrait;
    public OLNReqFuncParamUserDelVehicle paramUserDelVehicle;
    public OLNReqFuncParamUserAddVehicle paramUserAddVehicle;
    public OLNReqFuncParamUserUpdateVehicleMaintainInfo paramUserUpdateVehicleMaintainInfo;
    public OLNReqFuncParamUserUpdateVehicleDynaInfo paramUserUpdateVehicleDynaInfo;
    public OLNReqFuncParamUserUpdateVehicleDeviceInfo paramUserUpdateVehicleDeviceInfo;
    public OLNReqFuncParamUserSyncUserInfo paramUserSyncUserInfo;
    public OLNReqFuncParamSampleUploadSample paramSampleUploadSample;
    public OLNReqFuncParamSampleSearchSamples paramSampleSearchSamples;
    public OLNReqFuncParamSampleDownloadSample paramSampleDownloadSample;
    public OLNReqFuncParamMBSearchSkin paramMBSearchSkin;
    public OLNReqFuncParamMBDownloadSkinPic paramMBDownloadSkinPic;
    public OLNReqFuncParamMBDownLoadSkin paramMBDownLoadSkin;
    public OLNReqFuncParamMBSearchUnit paramMBSearchUnit;
    public OLNReqFuncParamMBDownloadUnitPic paramMBDownloadUnitPic;
    public OLNReqFuncParamMBDownloadUnit paramMBDownloadUnit;
    public OLNReqFuncParamMBUploadMyUnitPic paramMBUploadMyUnitPic;
    /**
     * MB codes 27 and 28 take the base type, so they have no kind-specific members.
     */
    public OLNReqFuncParam paramMBGetMyUnitsSyncTime;
    public OLNReqFuncParam paramMBDownloadMyUnits;
    public OLNReqFuncParamMBUploadMyUnits paramMBUploadMyUnits;
    public OLNReqFuncParamDiagSearchUnit paramDiagSearchUnit;
    public OLNReqFuncParamDiagDownloadUnitPic paramDiagDownloadUnitPic;
    public OLNReqFuncParamDiagDownloadUnit paramDiagDownloadUnit;
    public OLNReqFuncParamDiagUploadMyUnitPic paramDiagUploadMyUnitPic;
    public OLNReqFuncParam paramDiagGetMyUnitsSyncTime;
    public OLNReqFuncParam paramDiagDownloadMyUnits;
    public OLNReqFuncParamDiagUploadMyUnits paramDiagUploadMyUnits;
    public OLNReqFuncParamDiagUploadReport paramDiagUploadReport;
    public OLNReqFuncParamDiagSearchReports paramDiagSearchReports;
    public OLNReqFuncParamDiagDownloadReport paramDiagDownloadReport;
    /**
     * Holds the sort kind, start index and count for warn unit search, code 40.
     */
    public OLNReqFuncParamWarnSearchUnit paramWarnSearchUnit;
    public OLNReqFuncParamWarnDownloadUnitPic paramWarnDownloadUnitPic;
    public OLNReqFuncParamWarnDownloadUnit paramWarnDownloadUnit;
    public OLNReqFuncParamWarnUploadMyUnitPic paramWarnUploadMyUnitPic;
    public OLNReqFuncParam paramWarnGetMyUnitsSyncTime;
    public OLNReqFuncParam paramWarnDownloadMyUnits;
    public OLNReqFuncParamWarnUploadMyUnits paramWarnUploadMyUnits;
    /**
     * Fields from here follow the Stat, Group, Notify and device codes 47 to 64 in order.
     */
    public OLNReqFuncParamStatGetFuelSamples paramStatGetFuelSamples;
    public OLNReqFuncParamStatGetTourSamples paramStatGetTourSamples;
    public OLNReqFuncParamGroupSearchMyGroups paramGroupSearchMyGroups;
    public OLNReqFuncParamGroupDownloadLogo paramGroupDownloadLogo;
    public OLNReqFuncParamGroupDownloadMemberPhoto paramGroupDownloadMemberPhoto;
    public OLNReqFuncParamGroupGetBulletins paramGroupGetBulletins;
    public OLNReqFuncParamGroupDownloadBulletinPic paramGroupDownloadBulletinPic;
    public OLNReqFuncParamGroupCommitMaintainSession paramGroupCommitMaintainSession;
    public OLNReqFuncParamGroupCommitRepairSession paramGroupCommitRepairSession;
    public OLNReqFuncParamGroupCommitSuccorSession paramGroupCommitSuccorSession;
    public OLNReqFuncParamGroupQueryMaintainSessions paramGroupQueryMaintainSessions;
    public OLNReqFuncParamGroupQueryRepairSessions paramGroupQueryRepairSessions;
    public OLNReqFuncParamGroupQuerySuccorSessions paramGroupQuerySuccorSessions;
    public OLNReqFuncParamNotifyGetNotify paramNotifyGetNotify;
    public OLNReqFuncParamNotifyDownloadPic paramNotifyDownloadPic;
    public OLNReqFuncParam paramSearchDeviceVersion;
    public OLNReqFuncParamDownloadDeviceSoftware paramDownloadDeviceSoftware;
    /**
     * Last field, positioned against code 64.
     */
    public OLNReqFuncParamDiagUploadCheckSession paramDiagUploadCheckSession;
    
}
