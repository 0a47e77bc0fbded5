/*
 * Keeps the values a dashboard meter shows and animates the shown value toward each new reading.
 * The constructor loads the same statistics into currentValues, the target, and displayedValues,
 * what is drawn, then fixes the value range used to time animations. applyValues takes a new
 * reading and either copies it straight across or starts a motion per value slot. The caller then
 * runs stepMotion repeatedly while hasActiveMotion is true. Each step moves the drawn value along
 * a decelerating curve until it meets or passes the target.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;

public class MeterDisplayModel {
    public OLUuid meterId = null;
    public OLUuid unitId = null;
    public int meterType = 0;

    /**
     * currentValues holds the latest reading and serves as the animation target; displayedValues
     * is what gets drawn and lags behind while a motion runs.
     */
    public MonitorValueSet currentValues = new MonitorValueSet();
    public MonitorValueSet displayedValues = new MonitorValueSet();

    /**
     * This span is only used to scale animation length, and it is set once in the constructor.
     */
    private double minRange = 0;
    private double maxRange = 0;

    /**
     * A scratch buffer reused for every statistic read in loadMeterValues.
     */
    private OLMonitorValue monitorValue = new OLMonitorValue();
    /**
     * Slots pair with motions as follows: primary with primaryMotion, tertiary with
     * secondaryMotion, quaternary with tertiaryMotion and secondary with quaternaryMotion.
     * applyValues and stepMotion must keep this same pairing.
     */
    private MotionState primaryMotion = new MotionState();
    private MotionState secondaryMotion = new MotionState();
    private MotionState tertiaryMotion = new MotionState();
    private MotionState quaternaryMotion = new MotionState();

    public MeterDisplayModel(OLUuid meter, OLUuid unit, int type) {
        meterId = meter;
        unitId = unit;
        meterType = type;

        loadMeterValues(displayedValues);
        loadMeterValues(currentValues);
        // Only the drawn copy is normalised; currentValues keeps the values as loaded.
        displayedValues.normalizeDoubleValues();

        OLVIMeter meterInfo = new OLVIMeter();
        OLMgrCtrl.GetCtrl().mMgrVI.GetMeterInfoInUnit(unitId, meterId, meterInfo);

        // The minimum's value kind decides which field holds both bounds: kind 3 reads the double
        // fields, and every other kind reads the integer fields.
        switch (meterInfo.baseInfo.minValue.mvk) {
        case 3:
            // range is stored as double values
            minRange = meterInfo.baseInfo.minValue.dValue;
            maxRange = meterInfo.baseInfo.maxValue.dValue;
            break;
        default:
            minRange = meterInfo.baseInfo.minValue.nValue;
            maxRange = meterInfo.baseInfo.maxValue.nValue;
            break;
        }

        // template meters use fixed angular ranges
        if (type == 8195) {
            minRange = 0;
            maxRange = 360;
        } else if (type == 8193) {
            minRange = -180.0;
            maxRange = 180.0;
        } else if (type == 8194) {
            minRange = -180.0;
            maxRange = 180.0;
        }
    }

    /**
     * Does nothing and returns false when values matches currentValues.
     */
    public boolean applyValues(MonitorValueSet values, boolean ignoreMotion) {
        boolean animated = false;

        if (!values.isSameAs(currentValues)) {
            // The graphic type is read again on every change, so a type changed in settings
            // applies from the next reading.
            int graphicType = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterGraphicTypeInUnit(unitId, meterId);
            currentValues.copyFrom(values);

            // these graphic types are shown without animation
            if (graphicType == 5 || graphicType == 3
                    || graphicType == 9 || graphicType == 10 || ignoreMotion) {
                // This is the instant path: the drawn values jump to the reading and all four
                // motions are reset to inactive, so stepMotion has nothing left to do.
                displayedValues.clearValues();
                displayedValues.copyFrom(values);
                displayedValues.normalizeDoubleValues();

                primaryMotion.reset(false);
                secondaryMotion.reset(false);
                tertiaryMotion.reset(false);
                quaternaryMotion.reset(false);
                animated = true;
            } else {
                // Slot validity comes from the drawn copy, which this branch does not update.
                if (displayedValues.primaryValid) {
                    animated = applyItemValue(displayedValues.primaryValue, currentValues.primaryValue, primaryMotion);
                }
                if (displayedValues.tertiaryValid) {
                    animated = applyItemValue(displayedValues.tertiaryValue, currentValues.tertiaryValue, secondaryMotion);
                }
                if (displayedValues.quaternaryValid) {
                    animated = applyItemValue(displayedValues.quaternaryValue, currentValues.quaternaryValue, tertiaryMotion);
                }
                if (displayedValues.secondaryValid) {
                    animated = applyItemValue(displayedValues.secondaryValue, currentValues.secondaryValue, quaternaryMotion);
                }
            }
        }

        return animated;
    }

    public boolean hasActiveMotion() {
        return primaryMotion.active || secondaryMotion.active || tertiaryMotion.active || quaternaryMotion.active;
    }

    public void stepMotion() {
        // A new MotionState starts active with startTime 0. The first step therefore skips it, its
        // comparison stays 0, and it is marked inactive below.
        if (!hasActiveMotion()) {
            return;
        }

        // A comparison of 0 means the slot was skipped or has reached its target, and either case
        // ends that motion below.
        int primaryComparison = 0;
        int tertiaryComparison = 0;
        int quaternaryComparison = 0;
        int secondaryComparison = 0;

        if (displayedValues.primaryValid && primaryMotion.startTime != 0 && primaryMotion.active)
            primaryComparison = advanceMotion(displayedValues.primaryValue, currentValues.primaryValue, primaryMotion);
        if (displayedValues.tertiaryValid && secondaryMotion.startTime != 0 && secondaryMotion.active)
            tertiaryComparison = advanceMotion(displayedValues.tertiaryValue, currentValues.tertiaryValue, secondaryMotion);
        if (displayedValues.quaternaryValid && tertiaryMotion.startTime != 0 && tertiaryMotion.active)
            quaternaryComparison = advanceMotion(displayedValues.quaternaryValue, currentValues.quaternaryValue, tertiaryMotion);
        if (displayedValues.secondaryValid && quaternaryMotion.startTime != 0 && quaternaryMotion.active)
            secondaryComparison = advanceMotion(displayedValues.secondaryValue, currentValues.secondaryValue, quaternaryMotion);

        if (primaryMotion.active && primaryComparison == 0) {
            primaryMotion.active = false;
        }
        if (secondaryMotion.active && tertiaryComparison == 0) {
            secondaryMotion.active = false;
        }
        if (tertiaryMotion.active && quaternaryComparison == 0) {
            tertiaryMotion.active = false;
        }
        if (quaternaryMotion.active && secondaryComparison == 0) {
            quaternaryMotion.active = false;
        }
    }

    /**
     * Moves displayed one frame along the motion curve toward target. It returns target's
     * comparison with the result, and returns 0 once the value has been snapped to the target.
     */
    private int advanceMotion(OLMonitorItemValue displayed, OLMonitorItemValue target, MotionState motion) {
        int comparisonBefore;
        int comparisonAfter;
        // Seconds, the same unit startMotion uses for startTime.
        double currentTime = (double) (System.currentTimeMillis()) / 1000;

        comparisonBefore = target.Compare(displayed);

        // Kind 0 stores integers, but the in-between position is kept in dValue so fractional
        // progress survives between frames; nValue gets a truncated copy.
        if (displayed.dataValue.mvk == 0) {
            double currentValue;

            currentValue = motion.startValue + motion.positionAt(currentTime);

            double targetDifference = Math.abs(angularDifference((double) target.dataValue.nValue, currentValue));
            double currentDifference = Math.abs(angularDifference((double) target.dataValue.nValue, (double) displayed.dataValue.dValue));

            // Moving further from the target than the previous frame means the curve has passed
            // its end and is turning back, so the target is used directly. For example, a 50-unit
            // move over 1 s is at 50 at t = 1 s but falls back to 48 at t = 1.2 s.
            if (targetDifference > currentDifference || (targetDifference == currentDifference && (currentTime - motion.startTime) > 4000)) {
                currentValue = (double) target.dataValue.nValue;
            }

            displayed.dataValue.dValue = currentValue;
            displayed.dataValue.nValue = (int) currentValue;

            // For type 8195 a raw comparison would not follow the wrapped shorter turn, so the
            // result is forced. Moving away makes the before and after values differ, which
            // triggers the snap below; otherwise the step returns 1 and the motion continues.
            if (meterType == 8195) {
                if (targetDifference > currentDifference) {
                    comparisonBefore = 1;
                    comparisonAfter = -1;
                } else {
                    comparisonBefore = 1;
                    comparisonAfter = 1;
                }
            } else {
                comparisonAfter = target.Compare(displayed);
            }
        } else {
            double currentValue;

            currentValue = motion.startValue + motion.positionAt(currentTime);

            double targetDifference = Math.abs(currentValue - target.dataValue.dValue);
            double currentDifference = Math.abs(displayed.dataValue.dValue - target.dataValue.dValue);

            if (targetDifference > currentDifference || (targetDifference == currentDifference && (currentTime - motion.startTime) > 4000)) {
                currentValue = target.dataValue.dValue;
            }

            displayed.dataValue.dValue = currentValue;

            comparisonAfter = target.Compare(displayed);
        }

        // overshot the target: snap to it and stop
        if (comparisonBefore != comparisonAfter) {
            // reset keeps the active flag, and stepMotion clears it after seeing the 0 returned
            // here.
            motion.reset(motion.active);

            comparisonAfter = 0;
            // For integer kinds both fields are set, so any later motion starts from the exact
            // target held in dValue.
            if (displayed.dataValue.mvk == 0) {
                displayed.dataValue.nValue = target.dataValue.nValue;
                displayed.dataValue.dValue = target.dataValue.nValue;
            } else {
                displayed.dataValue.dValue = target.dataValue.dValue;
            }
        }

        return comparisonAfter;
    }

    /**
     * Starts or restarts the motion from the drawn value to the new target, or stops the motion
     * when the two already match. The shown text switches to the target's text at once while the
     * number animates.
     */
    private boolean applyItemValue(OLMonitorItemValue displayed, OLMonitorItemValue target, MotionState motion) {
        boolean animated = false;

        // For kind 0 the start is the drawn dValue, which may hold a fractional position left by a
        // running motion.
        if (displayed.dataValue.mvk == 0) {
            if (target.dataValue.nValue != displayed.dataValue.nValue) {
                startMotion((double) displayed.dataValue.dValue, (double) target.dataValue.nValue, motion);
                if (!motion.active) {
                    animated = true;
                }
                motion.active = true;
            } else {
                motion.reset(false);
            }
        } else if (target.dataValue.dValue != displayed.dataValue.dValue) {
            startMotion(displayed.dataValue.dValue, target.dataValue.dValue, motion);
            if (!motion.active) {
                animated = true;
            }
            motion.active = true;
        } else {
            motion.reset(false);
        }

        displayed.stringValue = target.stringValue;
        return true;
    }

    /**
     * Plans a decelerating move that ends exactly at the target with zero speed. The duration is
     * twice the fraction of the range covered, but at least 1 s.
     */
    private void startMotion(double start, double target, MotionState motion) {
        double difference = angularDifference(start, target);
        double scale = Math.abs(difference) / (maxRange - minRange);
        // 1 / 0.5 * scale equals 2 * scale, so a move across the whole range takes 2 s.
        double secs = 1 / 0.5 * scale;

        if (secs < 1) {
            secs = 1.0;
        }

        // Example with range 0..100 and a move of 80: secs = 1.6, acceleration = -62.5 and
        // velocity = 100. At 1.6 s the position is 160 - 80 = 80, and the speed 100 - 62.5 * 1.6
        // is 0.
        motion.acceleration = -(difference / (0.5 * secs * secs));
        motion.velocity = -(motion.acceleration * secs);
        motion.startValue = start;
        motion.startTime = (double) (System.currentTimeMillis()) / 1000;

        motion.duration = secs;
    }

    /**
     * Template types 8192..8195 get a zero placeholder in the primary slot only. Other types read
     * statistic 1 into primary, and read statistics 2, 4 and 16 into tertiary, quaternary and
     * secondary when the unit both shows and supports them.
     */
    private void loadMeterValues(MonitorValueSet values) {
        // template meters 8192..8195 have no statistics, only a placeholder value
        if (meterType == 8195 || meterType == 8193
                || meterType == 8194 || meterType == 8192) {
            values.primaryValid = true;

            // A new object on each call means displayedValues and currentValues never share an
            // item value.
            OLMonitorItemValue value = new OLMonitorItemValue();
            value.dataValue.mvk = 0;
            value.dataValue.nValue = 0;

            switch (meterType) {
            case 8193:
                value.stringValue = "0\u5ea6"; //$NON-NLS-1$
                break;
            case 8194:
                value.stringValue = "0\u5ea6"; //$NON-NLS-1$
                break;
            case 8192:
                value.stringValue = "00:00:00"; //$NON-NLS-1$
                break;
            case 8195:
                value.stringValue = "\u5317"; //$NON-NLS-1$
                break;
            default:
                break;
            }

            values.primaryValue = value;

            // Unused slots are marked invalid and cleared in place, so values from an earlier load
            // do not linger.
            values.tertiaryValid = false;
            values.tertiaryValue.Clear();
            values.quaternaryValid = false;
            values.quaternaryValue.Clear();
            values.secondaryValid = false;
            values.secondaryValue.Clear();
        } else {
            OLUuid selVehicle = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
            OLMonitorItemValue value;
            OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;

            // monitorValue is shared scratch, but each slot receives its own new item value.
            value = new OLMonitorItemValue();

            mgrVI.GetUnitMeterStatValueInVehicle(meterId, unitId, 1, selVehicle, monitorValue);
            mgrVI.MeterMonitorValueToMonitorItemValue(meterId, unitId, monitorValue, value);

            values.primaryValid = true;
            values.primaryValue = value;

            if (mgrVI.IsMeterStatValueShowedInUnit(unitId, 2, meterId)
                    && mgrVI.IsMeterSupportStatValueInUnit(unitId, 2, meterId)) {
                value = new OLMonitorItemValue();

                mgrVI.GetUnitMeterStatValueInVehicle(meterId, unitId, 2, selVehicle, monitorValue);
                mgrVI.MeterMonitorValueToMonitorItemValue(meterId, unitId, monitorValue, value);

                values.tertiaryValid = true;
                values.tertiaryValue = value;
            } else {
                values.tertiaryValid = false;
                values.tertiaryValue.Clear();
            }

            if (mgrVI.IsMeterStatValueShowedInUnit(unitId, 4, meterId)
                    && mgrVI.IsMeterSupportStatValueInUnit(unitId, 4, meterId)) {
                value = new OLMonitorItemValue();

                mgrVI.GetUnitMeterStatValueInVehicle(meterId, unitId, 4, selVehicle, monitorValue);
                mgrVI.MeterMonitorValueToMonitorItemValue(meterId, unitId, monitorValue, value);

                values.quaternaryValid = true;
                values.quaternaryValue = value;
            } else {
                values.quaternaryValid = false;
                values.quaternaryValue.Clear();
            }

            if (mgrVI.IsMeterStatValueShowedInUnit(unitId, 16, meterId)
                    && mgrVI.IsMeterSupportStatValueInUnit(unitId, 16, meterId)) {
                value = new OLMonitorItemValue();

                mgrVI.GetUnitMeterStatValueInVehicle(meterId, unitId, 16, selVehicle, monitorValue);
                mgrVI.MeterMonitorValueToMonitorItemValue(meterId, unitId, monitorValue, value);

                values.secondaryValid = true;
                values.secondaryValue = value;
            } else {
                values.secondaryValid = false;
                values.secondaryValue.Clear();
            }
        }
    }

    /**
     * Returns end minus start, signed. For type 8195 it is folded into -180..180 so a move takes
     * the shorter way round; for example, 350 to 10 gives +20 instead of -340.
     */
    private double angularDifference(double start, double end) {
        double difference = end - start;

        // direction meter wraps around at 360 degrees
        if (meterType == 8195) {
            if (difference > 180.0) {
                difference -= 360.0;
            } else if (difference < -180.0) {
                difference += 360.0;
            }
        }

        return difference;
    }
}
