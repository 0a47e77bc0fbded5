package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

// Helper class used to record dyna samples.
class DynaSample {
    double timestamp;
    double currentValue;
    double avgValue;
    double minValue;
    double maxValue;
}
