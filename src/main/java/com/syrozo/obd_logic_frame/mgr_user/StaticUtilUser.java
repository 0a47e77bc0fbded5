/*
 * Holds the integer code tables used for user and vehicle records. The table groups are: sex, gear
 * box kind, service kind flags, group types, connection status, device file sync status and succor
 * kind. Every member is a static final int, so callers read the codes directly from the class. No
 * instance state is involved, and no method translates or checks a value.
 */
package com.syrozo.obd_logic_frame.mgr_user;


public class StaticUtilUser 
{
    /**
     * Sex codes run 0 to 2, with 0 as the unknown default.
     */
    public static final int OLI_USER_SEX_UNKNOWN                                        = 0x00;
    public static final int OLI_USER_SEX_MALE                                           = 0x01;
    public static final int OLI_USER_SEX_FEMALE                                         = 0x02;
    /**
     * Gear box kinds are consecutive from NULL at 0 through Dual_Clutch at 9, so a value from this
     * range fits in one byte.
     */
    public static final int OLI_GEAR_BOX_KIND_NULL                                      = 0x00;
    public static final int OLI_GEAR_BOX_KIND_MT                                        = 0x01;
    public static final int OLI_GEAR_BOX_KIND_AUTO                                      = 0x02;
    public static final int OLI_GEAR_BOX_KIND_HALF_AUTO                                 = 0x03;
    public static final int OLI_GEAR_BOX_KIND_MT_A                                      = 0x04;
    public static final int OLI_GEAR_BOX_KIND_CVT                                       = 0x05;
    public static final int OLI_GEAR_BOX_KIND_Stepless_MT_integrated                    = 0x06;
    public static final int OLI_GEAR_BOX_KIND_ECVT                                      = 0x07;
    public static final int OLI_GEAR_BOX_KIND_Continuous_tiptronic                      = 0x08;
    public static final int OLI_GEAR_BOX_KIND_Dual_Clutch                               = 0x09;
    /**
     * CNT is 10, which equals the number of consecutive gear box codes from NULL (0) to
     * Dual_Clutch (9).
     */
    public static final int OLI_GEAR_BOX_KIND_CNT                                       = 0x0A;

    /**
     * Other is 0xFF (255), well above CNT, so it is not one of the consecutive codes that CNT
     * counts.
     */
    public static final int OLI_GEAR_BOX_KIND_Other                                     = 0xFF;
    /**
     * Service kinds are single bits (1, 2, 4 … 0x40), so several can be OR-ed into one int:
     * MAINTAIN | REPAIR gives 0x3, and testing a kind means AND-ing with its bit.
     */
    public static final int OLI_SP_SERVICE_KIND_MAINTAIN                                = 0x00000001;
    public static final int OLI_SP_SERVICE_KIND_REPAIR                                  = 0x00000002;
    public static final int OLI_SP_SERVICE_KIND_INSURANCE                               = 0x00000004;
    public static final int OLI_SP_SERVICE_KIND_SUCCOR                                  = 0x00000008;
    public static final int OLI_SP_SERVICE_KIND_LONG_DIST_DIAGNOSE                      = 0x00000010;
    public static final int OLI_SP_SERVICE_KIND_DRIVE_CARD_YEAR_CHECK                   = 0x00000020;
    public static final int OLI_SP_SERVICE_KIND_VEHICLE_YEAR_CHECK                      = 0x00000040;
    /**
     * The null group id is 0, which lies below every group type code.
     */
    public static final int OLI_GROUP_NULL_ID                                           = 0x00000000;
    /**
     * Group types are consecutive from 0x65 (101) for 4S to 0x6E (110) for RefitAgent, and they
     * are plain codes, not bit flags.
     */
    public static final int OLI_GROUP_TYPE_4S                                           = 0x00000065;
    public static final int OLI_GROUP_TYPE_InsuranceAgent                               = 0x00000066;
    public static final int OLI_GROUP_TYPE_SuccorAgent                                  = 0x00000067;
    public static final int OLI_GROUP_TYPE_WashVehicleAgent                             = 0x00000068;
    public static final int OLI_GROUP_TYPE_HairdressingAgent                            = 0x00000069;
    public static final int OLI_GROUP_TYPE_GasStation                                   = 0x0000006A;
    public static final int OLI_GROUP_TYPE_Parking                                      = 0x0000006B;
    public static final int OLI_GROUP_TYPE_Club                                         = 0x0000006C;
    public static final int OLI_GROUP_TYPE_RepairAgent                                  = 0x0000006D;
    public static final int OLI_GROUP_TYPE_RefitAgent                                   = 0x0000006E;
    /**
     * Other is 0x3E7 (999), outside the 101–110 run.
     */
    public static final int OLI_GROUP_TYPE_Other                                        = 0x000003E7;
    /**
     * Connection status codes run 0 to 3, with Idle as 0.
     */
    public static final int OLI_CONNECT_STATUS_Idle                                     = 0x00;
    public static final int OLI_CONNECT_STATUS_Chunnel_Building                         = 0x01;
    public static final int OLI_CONNECT_STATUS_Connecting                               = 0x02;
    public static final int OLI_CONNECT_STATUS_Connected                                = 0x03;
    /**
     * Sync file status codes run 0 to 5, with IDLE as 0 and the DELPREPARE and DELING codes at 4
     * and 5.
     */
    public static final int OLI_DEVICE_SYNC_FILE_STATUS_IDLE                            = 0x00;
    public static final int OLI_DEVICE_SYNC_FILE_STATUS_PREPARE                         = 0x01;
    public static final int OLI_DEVICE_SYNC_FILE_STATUS_RUNING                          = 0x02;
    public static final int OLI_DEVICE_SYNC_FILE_STATUS_FINISHED                        = 0x03;
    public static final int OLI_DEVICE_SYNC_FILE_STATUS_DELPREPARE                      = 0x04;
    public static final int OLI_DEVICE_SYNC_FILE_STATUS_DELING                          = 0x05;
    /**
     * Succor kinds are sequential codes (0 to 6), not bit flags, unlike the service kinds above.
     */
    public static final int OLI_SP_SUCCOR_KIND_NULL                                     = 0x00000000;
    public static final int OLI_SP_SUCCOR_KIND_NoOio                                    = 0x00000001;
    public static final int OLI_SP_SUCCOR_KIND_Anchor                                   = 0x00000002;
    public static final int OLI_SP_SUCCOR_KIND_TyreBlast                                = 0x00000003;
    public static final int OLI_SP_SUCCOR_KIND_Water                                    = 0x00000004;
    public static final int OLI_SP_SUCCOR_KIND_PumpElectricity                          = 0x00000005;
    public static final int OLI_SP_SUCCOR_KIND_TrailCar                                 = 0x00000006;
    /**
     * OTHER is 0xFF (255), outside the sequential range.
     */
    public static final int OLI_SP_SUCCOR_KIND_OTHER                                    = 0x000000FF;
    /**
     * COUNT is 7, which equals the number of codes from NULL (0) to TrailCar (6); OTHER is not
     * counted.
     */
    public static final int OLI_SP_SUCCOR_KIND_COUNT                                    = 7;
    
    /**
     * The constructor holds no state, because every member of the class is static.
     */
    public StaticUtilUser()
    {
    
    }
}
