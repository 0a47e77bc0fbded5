/*
 * One constant-acceleration move: positionAt returns the offset from startValue after time minus
 * startTime, computed as velocity*t + acceleration*t*t/2.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

class MotionState {
    double acceleration;
    double velocity;
    double startValue;
    double startTime;
    double duration;
    boolean active;

    MotionState() {
        // A new state starts active with every number zero.
        reset(true);
    }

    void reset(boolean isActive) {
        acceleration = 0;
        velocity = 0;
        startValue = 0;
        startTime = 0;
        duration = 0;
        active = isActive;
    }

    double positionAt(double time) {
        double elapsed = time - startTime;
        return velocity * elapsed + 0.5 * acceleration * elapsed * elapsed;
    }
}
