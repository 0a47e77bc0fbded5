/*
 * Gives each monitor item an integer code, in two disjoint ranges: 0x400 to 0x47B for the PID
 * items and 0x1000 to 0x1010 for derived items. Inside each range the values run without gaps or
 * duplicates, so a code's range alone tells which block it belongs to. In several places the
 * declaration order does not follow the value order, so neighbours in the source are not always
 * numeric neighbours. The comments below give the arithmetic that links related codes.
 */
package com.syrozo.obd_logic_frame.mgr_dr;

/**
 * Holds only constant variables, which Java copies into calling classes at compile time, so
 * changing a value has no effect on callers until they are recompiled, and reading a code does not
 * initialise this class.
 */
public class StaticUtilDR {

    // 监控设置常量定义
    ////////////////////////////////// PID定义 //////////////////////////////////
    public static final int Monitor_Type_TCCnt = 0x400;                              // 监控状态DTC数量
    public static final int Monitor_Type_MIL = 0x401;                                // MIL
    /**
     * Since-clear monitor codes form one consecutive run of eleven, 0x402 through 0x40C, declared
     * in value order from misfire to EGR.
     */
    public static final int Monitor_Type_SinDTCCledMisFireMonitoring = 0x402;        // 单次DTC清除_失火监控
    public static final int Monitor_Type_SinDTCCledFuelSystemMonitoring = 0x403;     // 单次DTC清除_燃料系统监控
    public static final int Monitor_Type_SinDTCCledComprehensiveComponentMonitoring = 0x404;
                                                                                    // 单次DTC清除_综合组件监控
    public static final int Monitor_Type_SinDTCCledCatalystMonitoring = 0x405;       // 单次DTC清除_催化器监控
    public static final int Monitor_Type_SinDTCCledHeatedCatalystMonitoring = 0x406; // 单次DTC清除_加热催化器监控
    public static final int Monitor_Type_SinDTCCledEvaporativeSystemMonitoring = 0x407;
                                                                                    // 单次DTC清除_蒸发系统监控
    public static final int Monitor_Type_SinDTCCledSecondaryAirSystemMonitoring = 0x408;
                                                                                    // 单次DTC清除_二次空气监控
    public static final int Monitor_Type_SinDTCCledACSystemRegrigerantMonitoring = 0x409;
                                                                                    // 单次DTC清除_空调制冷剂监控
    public static final int Monitor_Type_SinDTCCledOxygenSensorMonitoring = 0x40A;   // 单次DTC清除_氧气传感器监控
    public static final int Monitor_Type_SinDTCCledOxygenSensorHeaterMonitoring = 0x40B;
                                                                                    // 单次DTC清除_氧气传感器加热器监控
    public static final int Monitor_Type_SinDTCCledEGRSystemMonitoring = 0x40C;      // 单次DTC清除_EGR系统监控
    public static final int Monitor_Type_FuelSystemStatus1 = 0x40D;                  // 燃料系统状态1
    public static final int Monitor_Type_FuelSystemStatus2 = 0x40E;                  // 燃料系统状态2
    public static final int Monitor_Type_CalculatedLOADValue = 0x40F;                // 计算负荷值
    public static final int Monitor_Type_EngineCoolantTemplate = 0x410;              // 发动机冷却剂温度
    /**
     * Fuel trim codes 0x411 to 0x418 are interleaved: short-term banks 1 and 3 take 0x411 and
     * 0x412, their long-term pair takes 0x413 and 0x414, and banks 2 and 4 repeat the pattern from
     * 0x415.
     */
    public static final int Monitor_Type_ShortTermFuelTrimBank1 = 0x411;             // 燃料短时调整1
    /**
     * For every bank the long-term code is two above the short-term code, e.g. bank 2 short 0x415
     * gives long 0x417.
     */
    public static final int Monitor_Type_LongTermFuelTrimBank1 = 0x413;              // 燃料长时调整1
    public static final int Monitor_Type_ShortTermFuelTrimBank3 = 0x412;             // 燃料短时调整3
    public static final int Monitor_Type_LongTermFuelTrimBank3= 0x414;               // 燃料长时调整3
    public static final int Monitor_Type_ShortTermFuelTrimBank2 = 0x415;             // 燃料短时调整2
    public static final int Monitor_Type_LongTermFuelTrimBank2 = 0x417;              // 燃料长时调整2
    public static final int Monitor_Type_ShortTermFuelTrimBank4 = 0x416;             // 燃料短时调整4
    public static final int Monitor_Type_LongTermFuelTrimBank4 = 0x418;              // 燃料长时调整4
    /**
     * This gauge code 0x419 and FuelRailPressure 0x437 are separate codes despite their similar
     * names, so matching one never matches the other.
     */
    public static final int Monitor_Type_FuelRailPressureGauge = 0x419;              // 燃料分配管压力表
    public static final int Monitor_Type_IntakeManifoldAbsolutePressure = 0x41A;     // 进气歧管绝对压力
    public static final int Monitor_Type_EngineRPM = 0x41B;                          // 发动机转速
    public static final int Monitor_Type_VehicleSpeedSensor = 0x41C;                 // 车辆速度传感器
    public static final int Monitor_Type_IgnitionTimingAdvanceForTh1Cylinder = 0x41D;// 点火定时提前(第一缸)
    public static final int Monitor_Type_IntakeAirTemperature = 0x41E;               // 进气温度
    public static final int Monitor_Type_AirFlowRateFromMassAirFlowSensor = 0x41F;   // 空气流量(MAF传感器)
    public static final int Monitor_Type_AbsoluteThrottlePosition = 0x420;           // 绝对节气门位置
    public static final int Monitor_Type_CommandedSecondaryAirStatus = 0x421;        // 副空气状态Commanded Secondary Air Status
    /**
     * Conventional O2S codes pair up per sensor n: voltage at 0x422 + 2(n-1) and short-term trim
     * one above it. Sensor 5 gives 0x42A and 0x42B, and sensor 8 ends the run at 0x430 and 0x431.
     */
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S1 = 0x422;  // 常规O2S(电压)_氧气传感器1
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S1 = 0x423;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器1
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S2 = 0x424;  // 常规O2S(电压)_氧气传感器2
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S2 = 0x425;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器2
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S3 = 0x426;  // 常规O2S(电压)_氧气传感器3
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S3 = 0x427;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器3
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S4 = 0x428;  // 常规O2S(电压)_氧气传感器4
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S4 = 0x429;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器4
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S5 = 0x42A;  // 常规O2S(电压)_氧气传感器5
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S5 = 0x42B;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器5
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S6 = 0x42C;  // 常规O2S(电压)_氧气传感器6
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S6 = 0x42D;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器6
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S7 = 0x42E;  // 常规O2S(电压)_氧气传感器7
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S7 = 0x42F;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器7
    public static final int Monitor_Type_ConventinalO2SOutputVoltageByO2S8 = 0x430;  // 常规O2S(电压)_氧气传感器8
    public static final int Monitor_Type_ConventinalO2SShortTermFuelTrimByO2S8 = 0x431;
                                                                                    // 常规O2S(燃料短时调整)_氧气传感器8
    public static final int Monitor_Type_OBDRequirementsToWhichVehicleIsDesigned = 0x432;
                                                                                    // 车辆设计满足的OBD要求
    public static final int Monitor_Type_AuxiliaryInputStatus = 0x433;               // 辅助输入状态
    public static final int Monitor_Type_TimeSinceEngineStart = 0x434;               // 发动机启动后时间
    public static final int Monitor_Type_DistanceTravelledWhileMILIsActivated = 0x435;
                                                                                    // MIL激活后行驶距离
    public static final int Monitor_Type_FuelRailPressure = 0x437;                   // 燃料分配管压力
    public static final int Monitor_Type_FuelRailPressureRelativeToManifoldVacuum = 0x436;
                                                                                    // 燃料分配管压力(相对于歧管真空)
    public static final int Monitor_Type_WideRangeO2SERByO2S1 = 0x438;               // 宽范围氧传感器当量比(氧传感器1)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S1 = 0x439;          // 宽范围氧传感器当量比(电压)(氧传感器1)
    public static final int Monitor_Type_WideRangeO2SERByO2S2 = 0x43A;               // 宽范围氧传感器当量比(氧传感器2)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S2 = 0x43B;          // 宽范围氧传感器当量比(电压)(氧传感器2)
    public static final int Monitor_Type_WideRangeO2SERByO2S3 = 0x43C;               // 宽范围氧传感器当量比(氧传感器3)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S3 = 0x43D;          // 宽范围氧传感器当量比(电压)(氧传感器3)
    public static final int Monitor_Type_WideRangeO2SERByO2S4 = 0x43E;               // 宽范围氧传感器当量比(氧传感器4)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S4 = 0x43F;          // 宽范围氧传感器当量比(电压)(氧传感器4)
    public static final int Monitor_Type_WideRangeO2SERByO2S5 = 0x440;               // 宽范围氧传感器当量比(氧传感器5)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S5 = 0x441;          // 宽范围氧传感器当量比(电压)(氧传感器5)
    public static final int Monitor_Type_WideRangeO2SERByO2S6 = 0x442;               // 宽范围氧传感器当量比(氧传感器6)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S6 = 0x443;          // 宽范围氧传感器当量比(电压)(氧传感器6)
    public static final int Monitor_Type_WideRangeO2SERByO2S7 = 0x444;               // 宽范围氧传感器当量比(氧传感器7)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S7 = 0x445;          // 宽范围氧传感器当量比(电压)(氧传感器7)
    public static final int Monitor_Type_WideRangeO2SERByO2S8 = 0x446;               // 宽范围氧传感器当量比(氧传感器8)
    public static final int Monitor_Type_WideRangeO2SVoltageByO2S8 = 0x447;          // 宽范围氧传感器当量比(电压)(氧传感器8)
    /**
     * The EGR, evaporative purge, fuel level, since-clear counters, vapour pressure and barometric
     * codes run consecutively from 0x448 to 0x44F.
     */
    public static final int Monitor_Type_CommandedEGR = 0x448;                       // Commanded EGR
    public static final int Monitor_Type_EGRError = 0x449;                           // EGR error
    public static final int Monitor_Type_CommandedEvaporativePurge = 0x44A;          // 指令蒸发吹扫
    public static final int Monitor_Type_FuelLevelInput = 0x44B;                     // 燃油液位输入
    /**
     * The warm-up count 0x44C, the distance 0x44D and the time since codes were cleared at 0x47B
     * are not all adjacent, so grouping these counters requires naming each code.
     */
    public static final int Monitor_Type_NumberOfWarmupsSinceDiagnosticTCCleared = 0x44C;
                                                                                    // 诊断故障代码清除后的预热次数
    public static final int Monitor_Type_DistanceSinceDiagnosticTCCleared = 0x44D;   // 自诊断故障代码清除后的行驶距离
    public static final int Monitor_Type_EvapSystemVaporPressure = 0x44E;            // 蒸发系统蒸气压
    public static final int Monitor_Type_BarometricPressure = 0x44F;                 // 大气压力
    /**
     * All eight ratio-current codes are declared first, yet by value they alternate with the plain
     * current codes: ratio current for sensor n is 0x450 + 2(n-1), and plain current is one above
     * it. Sensor 2 gives 0x452 and 0x453.
     */
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S1 = 0x450;        // 宽范围氧气传感器当量比(电流)(氧气传感器1)
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S2 = 0x452;        // 宽范围氧气传感器当量比(电流)(氧气传感器2)
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S3 = 0x454;        // 宽范围氧气传感器当量比(电流)(氧气传感器3)
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S4 = 0x456;        // 宽范围氧气传感器当量比(电流)(氧气传感器4)
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S5 = 0x458;        // 宽范围氧气传感器当量比(电流)(氧气传感器5)
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S6 = 0x45A;        // 宽范围氧气传感器当量比(电流)(氧气传感器6)
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S7 = 0x45C;        // 宽范围氧气传感器当量比(电流)(氧气传感器7)
    public static final int Monitor_Type_WideRangeO2SERCurrentByO2S8 = 0x45E;        // 宽范围氧气传感器当量比(电流)(氧气传感器8)
    /**
     * Every plain current code is odd and its ratio-current partner is one below it, e.g. sensor 8
     * pairs 0x45F with 0x45E.
     */
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S1 = 0x451;          // 宽范围氧气传感器电流(氧气传感器1)
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S2 = 0x453;          // 宽范围氧气传感器电流(氧气传感器2)
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S3 = 0x455;          // 宽范围氧气传感器电流(氧气传感器3)
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S4 = 0x457;          // 宽范围氧气传感器电流(氧气传感器4)
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S5 = 0x459;          // 宽范围氧气传感器电流(氧气传感器5)
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S6 = 0x45B;          // 宽范围氧气传感器电流(氧气传感器6)
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S7 = 0x45D;          // 宽范围氧气传感器电流(氧气传感器7)
    public static final int Monitor_Type_WideRangeO2SCurrentByO2S8 = 0x45F;          // 宽范围氧气传感器电流(氧气传感器8)
    /**
     * Catalyst temperature codes step through the bank before the sensor: sensor 1 takes 0x460 for
     * bank 1 and 0x461 for bank 2, then sensor 2 takes 0x462 and 0x463.
     */
    public static final int Monitor_Type_CatalystTemperatureBank1Sensor1 = 0x460;    // 催化器温度_组1_传感器1
    public static final int Monitor_Type_CatalystTemperatureBank2Sensor1 = 0x461;    // 催化器温度_组2_传感器1
    public static final int Monitor_Type_CatalystTemperatureBank1Sensor2 = 0x462;    // 催化器温度_组1_传感器2
    public static final int Monitor_Type_CatalystTemperatureBank2Sensor2 = 0x463;    // 催化器温度_组2_传感器2
    /**
     * Current-drive-cycle codes run from 0x464 to 0x46E in the same monitor order as the
     * since-clear run. Each equals its since-clear counterpart plus 0x62, e.g. catalyst 0x405 +
     * 0x62 = 0x467.
     */
    public static final int Monitor_Type_CurDriCycCatalystMonitoring = 0x467;        // 当前驾驶周期_催化器监控
    public static final int Monitor_Type_CurDriCycHeatedCatalystMonitoring = 0x468;  // 当前驾驶周期_加热催化器监控
    public static final int Monitor_Type_CurDriCycEvaporativeSystemMonitoring = 0x469;
                                                                                    // 当前驾驶周期_蒸发系统监控
    public static final int Monitor_Type_CurDriCycSecondaryAirSystemMonitoring = 0x46A;
                                                                                    // 当前驾驶周期_二次空气监控
    public static final int Monitor_Type_CurDriCycACSystemRegrigerantMonitoring = 0x46B;
                                                                                    // 当前驾驶周期_空调制冷剂
    public static final int Monitor_Type_CurDriCycOxygenSensorMonitoring = 0x46C;    // 当前驾驶周期_氧传感器监控
    public static final int Monitor_Type_CurDriCycOxygenSensorHeaterMonitoring = 0x46D;
                                                                                    // 当前驾驶周期_氧传感器加热器监控
    public static final int Monitor_Type_CurDriCycEGRSystemMonitoring = 0x46E;       // 当前驾驶周期_EGR系统监控
    /**
     * Fuel system 0x465 and comprehensive component 0x466 sit below catalyst 0x467 by value even
     * though they are declared after EGR 0x46E.
     */
    public static final int Monitor_Type_CurDriCycFuelSystemMonitoring = 0x465;      // 当前驾驶周期_燃料系统监控
    public static final int Monitor_Type_CurDriCycComprehensiveComponentMonitoring = 0x466;
                                                                                    // 当前驾驶周期_全面部件监控
    public static final int Monitor_Type_CurDriCycMisFireMonitoring = 0x464;         // 当前驾驶周期_失火监控
    /**
     * From control module voltage the codes rise consecutively to commanded throttle at 0x479.
     */
    public static final int Monitor_Type_ControlModuleVoltage = 0x46F;               // 控制模块电压
    public static final int Monitor_Type_AbsoluteLoadValue = 0x470;                  // 绝对负载值
    public static final int Monitor_Type_CommandedEquivalenceRatio = 0x471;          // 指令当量比
    public static final int Monitor_Type_RelativeThrottlePosition = 0x472;           // 相对节气门位置
    public static final int Monitor_Type_AmbientAirTemperature = 0x473;              // 环境气温
    public static final int Monitor_Type_AbsoluteThrottlePositionB = 0x474;          // 绝对节气门位置B
    public static final int Monitor_Type_AbsoluteThrottlePositionC = 0x475;          // 绝对节气门位置C
    public static final int Monitor_Type_AcceleratorPedalPositionD = 0x476;          // 加速踏板位置D
    public static final int Monitor_Type_AcceleratorPedalPositionE = 0x477;          // 加速踏板位置E
    public static final int Monitor_Type_AcceleratorPedalPositionF = 0x478;          // 加速踏板位置F
    public static final int Monitor_Type_CommandedThrottleActuatorControl = 0x479;   // 指令节流阀作动器控制
    /**
     * The last two PID codes swap relative to declaration: time since clear is 0x47B, the top of
     * the PID block, while the MIL engine run time declared after it is 0x47A.
     */
    public static final int Monitor_Type_TimeSinceDiagnosticTCCleared = 0x47B;       // 诊断故障代码清除后时间
    public static final int Monitor_Type_MinutesRunByTheEngineWhileMILActivated = 0x47A;
                                                                                    // MIL激活时发动机运行时间

    ////////////////////////////////// 导出数据定义 //////////////////////////////////
    public static final int Monitor_Type_APPLY_DriveTime = 0x1000;                   // 行驶时间
    /**
     * Time items fill 0x1000 to 0x1003, oil wear 0x1004 to 0x1006, consumption 0x1007 to 0x1009
     * and spend 0x100A to 0x100C, so each quantity forms its own contiguous run.
     */
    public static final int Monitor_Type_APPLY_IdlingTime = 0x1001;                  // 怠速时间
    public static final int Monitor_Type_APPLY_TotalTime = 0x1002;                   // 运行时间
    public static final int Monitor_Type_APPLY_HeartCarTime = 0x1003;                // 停车时间
    public static final int Monitor_Type_APPLY_IdlingOilWear = 0x1004;               // 怠速燃油损耗
    public static final int Monitor_Type_APPLY_DriveOilWear = 0x1005;                // 行驶燃油损耗
    public static final int Monitor_Type_APPLY_AvgOilWear = 0x1006;                  // 平均燃油损耗
    /**
     * Wear, consumption and spend each order their values idle, drive, then total or average, e.g.
     * 0x1007, 0x1008, 0x1009.
     */
    public static final int Monitor_Type_APPLY_IdlingOilConsumption = 0x1007;        // 怠速油耗
    public static final int Monitor_Type_APPLY_DriveOilConsumption = 0x1008;         // 行驶油耗
    public static final int Monitor_Type_APPLY_TotalOilConsumption = 0x1009;         // 总体油耗
    public static final int Monitor_Type_APPLY_IdlingOilSpend = 0x100A;              // 怠速油费
    /**
     * Declared before the drive spend code but holds the higher value, 0x100C against 0x100B,
     * which keeps the idle, drive, total order by value.
     */
    public static final int Monitor_Type_APPLY_TotalOilSpend = 0x100C;               // 总体油费
    public static final int Monitor_Type_APPLY_DriveOilSpend = 0x100B;               // 行驶油费
    /**
     * Acceleration and distance come in PID and GPS variants: PID at 0x100D and 0x100E, GPS at
     * 0x100F and 0x1010, so either GPS code is its PID code plus 2.
     */
    public static final int Monitor_Type_APPLY_AccSpeedByPid = 0x100D;               // 急加速（PID）
    public static final int Monitor_Type_APPLY_DistByPid = 0x100E;                   // 里程数(PID)
    public static final int Monitor_Type_APPLY_AccSpeedByGps = 0x100F;               // 急加速（GPS）
    /**
     * 0x1010 is the highest value in the class and closes the derived block.
     */
    public static final int Monitor_Type_APPLY_DistByGps = 0x1010;                   // 里程数(GPS)
}
