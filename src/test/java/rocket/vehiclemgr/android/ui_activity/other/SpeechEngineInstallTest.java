/*
 * Clicks row 22 of the settings list and lets the main looper run. It then checks that the next
 * activity the application started is a view intent for an Android package file that exists on
 * disk. It also checks that the settings screen's loading dialog no longer shows.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.AppHarness;
import rocket.vehiclemgr.android.obd2.AppTestRunner;

/** Settings, "Install the speech engine": the package in the assets goes to the system installer. */
@RunWith(AppTestRunner.class)
public class SpeechEngineInstallTest {

	@Test
	public void speechEnginePackageGoesToTheInstallerAndTheDialogCloses() {
		AppHarness.startLauncher();
		final VMActivityOtherSetting settings = Robolectric.buildActivity(VMActivityOtherSetting.class).setup().get();

		((ListView) settings.findViewById(R.id.list_setting)).performItemClick(null, 22, 22);
		// Running the looper lets the posted work finish before the started intent and the dialog
		// are read.
		AppHarness.runLooper();

		final Intent installer = shadowOf(settings.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The intent must point at a real file, not just carry a well-formed uri.
		assertTrue(new File(installer.getData().getPath()).isFile());
		assertFalse(settings.loadingDialog.isShowing());
	}
}
