/*
 * Turns on two rows of the settings list and the log screen's switch with simulated touches. It
 * then opens fresh screens and checks that those switches read back on, while row 17, which is
 * never touched, still reads off. settingSwitch builds a row's view from the list adapter and
 * pulls out its switch. slideOn gives the switch a size, draws it once, and sends a press at its
 * left edge and a release near its right edge.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;

/** Settings that the engine keeps, set on their screens and read back on reopening. */
public class SettingsJobsTest extends JobsTestBase {

	/** The switch of a settings row, as the list shows it. */
	private static ControlSlidButton settingSwitch(Activity settings, int row) {
		final ListView list = (ListView) settings.findViewById(R.id.list_setting);
		// Passing no view to recycle makes the adapter build a fresh row, so the switch read here
		// reflects the row's current stored state rather than a view left on screen.
		return (ControlSlidButton) list.getAdapter().getView(row, null, list).findViewById(R.id.switch_id);
	}

	/** Slides a switch from its left end to its right end, as a finger does. */
	private static void slideOn(ControlSlidButton button) {
		// A switch taken from an adapter row has not been laid out, so its width is zero.
		// Measuring and laying it out at 120 by 40 gives the touch coordinates below a real span,
		// and the release then lands at x 118.
		if (button.getWidth() == 0) {
			button.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
			button.layout(0, 0, 120, 40);
		}
		button.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(120, 40,
				android.graphics.Bitmap.Config.ARGB_8888)));
		// Both events share one timestamp. The press at x 2 and the release at width minus 2 span
		// almost the whole switch, so the gesture reads as a slide from the left end to the right.
		final long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth() - 2, 2, 0));
	}

	@Test
	public void wifiOnlyAndAdapterStartRowsAndTheLogSwitchAreKept() {
		final VMActivityOtherSetting settings = open(VMActivityOtherSetting.class);
		slideOn(settingSwitch(settings, 16));
		slideOn(settingSwitch(settings, 18));
		final VMActivityOtherLog log = open(VMActivityOtherLog.class);
		slideOn((ControlSlidButton) log.findViewById(R.id.switch_id));

		// Each screen is opened afresh, so every isChecked below comes from the kept settings and
		// not from the views that were slid.
		final VMActivityOtherSetting reopened = open(VMActivityOtherSetting.class);
		assertEquals(true, settingSwitch(reopened, 16).isChecked());
		assertEquals(true, settingSwitch(reopened, 18).isChecked());
		// Row 17 lies between the two rows turned on and was never slid, so it must still be off;
		// this shows each slide changed only its own row.
		assertEquals(false, settingSwitch(reopened, 17).isChecked());
		assertEquals(true, ((ControlSlidButton) open(VMActivityOtherLog.class).findViewById(R.id.switch_id)).isChecked());
	}
}
