package rocket.vehiclemgr.android.obd2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

/** The app's services follow it to the background and back, and tell the engine. */
@RunWith(AppTestRunner.class)
public class AppBackgroundTest {

	/** The phone shows the app or not; its system listener service looks every ten seconds. */
	private static void setForegroundAndWait(boolean foreground) throws InterruptedException {
		AppHarness.setForeground(foreground);
		// Runs at most 300 simulated seconds, many times the ten-second check, and stops as soon
		// as the engine's state flips.
		for (int i = 0; i < 300 && OLMgrCtrl.GetCtrl().IsBackground() == foreground; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// The real sleep gives threads other than the main looper time to run.
			Thread.sleep(20);
		}
	}

	@Test
	public void appGoingToTheBackgroundAndBackReachesTheEngine() throws Exception {
		AppHarness.startLauncher();

		setForegroundAndWait(false);
		assertTrue(OLMgrCtrl.GetCtrl().IsBackground());
		setForegroundAndWait(true);
		assertFalse(OLMgrCtrl.GetCtrl().IsBackground());
	}
}
