/*
 * Starts the launcher through the harness and checks its first state: the startup image gone, the
 * dashboard tab shown in the tab group, and the dashboard title among the shown texts. It then
 * clicks each tab in turn, running the looper after each click, and checks which embedded activity
 * the group shows. The map tab is checked by the visibility of its map layout instead.
 */
package rocket.vehiclemgr.android.obd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrDR;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrDiag;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrVI;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrWarn;

@RunWith(AppTestRunner.class)
public class LauncherTest {

	/**
	 * The class of the embedded activity the launcher's local activity manager reports as current.
	 */
	private static Class<?> shownTab(VMActivityMgr launcher) {
		return launcher.getLocalActivityManager().getCurrentActivity().getClass();
	}

	@Test
	public void launcherOpensOnTheDashboardAndEachTabOpensWhenClicked() {
		final VMActivityMgr launcher = AppHarness.startLauncher();

		assertEquals(View.GONE, launcher.findViewById(R.id.iv_startup).getVisibility());
		assertEquals(VMActivityMgrVI.class, shownTab(launcher));
		assertTrue(launcher.findViewById(R.id.ctab_tab).isShown());
		assertTrue(AppHarness.shownTexts(AppHarness.content(launcher)).contains(launcher.getString(R.string.VMMgrVIController_title)));

		// The tabs and the activities they open are paired by index; the last click goes back to
		// the dashboard tab, so the loop also covers returning to the first tab.
		final int[] tabs = { R.id.ll_tab_dr, R.id.ll_tab_diag, R.id.ll_tab_warn, R.id.ll_tab_vi };
		final Class<?>[] opened = { VMActivityMgrDR.class, VMActivityMgrDiag.class, VMActivityMgrWarn.class, VMActivityMgrVI.class };
		for (int i = 0; i < tabs.length; i++) {
			launcher.findViewById(tabs[i]).performClick();
			// Lets work the click queued on the main looper run before the shown tab is checked.
			AppHarness.runLooper();
			assertEquals(opened[i], shownTab(launcher));
		}

		// The map tab shows no embedded activity here, so the check is on the map layout and not
		// on shownTab.
		launcher.findViewById(R.id.ll_tab_map).performClick();
		AppHarness.runLooper();
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.maplayout).getVisibility());
	}
}
