/*
 * Walks the Drive tab's pages, time filter and statistics screens. Each test first registers a
 * fresh account and opens the tab. page() touches a segment and runs the looper so the page's
 * search has ended. filter() opens the time filter menu from the Tours page and lets a Consumer
 * make the pick; only an OK result goes back to the tab before the looper runs again. The report
 * test builds drive and fuel samples by hand and hands them to each statistics screen in its
 * intent, then checks the title, the total and the first row against sums of those samples.
 */
package rocket.vehiclemgr.android.ui_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;
import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.AppHarness;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatGasSpend;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatGasUse;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatMileage;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatTime;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatTimeSegment;
import rocket.vehiclemgr.android.ui_activity.fuel.VMActivityFuelStatGasRate;

/**
 * The Drive tab's tours and statistics pages as a logged-in user works them, on a phone that has
 * recorded no drive: the engine stand-in finishes their searches with nothing found.
 */
public class DriveJobsTest extends JobsTestBase {

	/**
	 * Counts registrations across the class so each test logs in under a new name (driver1,
	 * driver2, ...). It is static because JUnit makes a new instance for every test.
	 */
	private static int users;
	/**
	 * The Drive tab's activity, as the launcher's LocalActivityManager holds it; it is set before
	 * each test and read by every helper.
	 */
	private VMActivityMgrDR dr;

	/** A new account registered and so logged in, then the Drive tab. */
	@Before
	public void openDriveTab() throws Exception {
		// Pre-increment makes the first name driver1, not driver0.
		register("driver" + ++users, "secret88");
		// the tab keeps its page in a static, which a new process starts at the first
		VMActivityMgrDR.pageIndex = 0;
		// The click only asks the tab to open; runLooper lets its activity start, so the current
		// activity read next is the Drive tab.
		VMActivityMgr.instance.findViewById(R.id.ll_tab_dr).performClick();
		AppHarness.runLooper();
		dr = (VMActivityMgrDR) VMActivityMgr.instance.getLocalActivityManager().getCurrentActivity();
	}

	/** Touches the page's segment, as the user does, and runs what the engine posts. */
	private PageLifecycle page(int index) {
		// Cleared so toast() reports only what this page shows, not a toast left by an earlier
		// page or test.
		ShadowToast.reset();
		// The index picks the segment view from the array (2 is tv_item2, the Tours page); the
		// page is chosen by a raw ACTION_DOWN, as a finger gives it, not by a click.
		dr.findViewById(new int[] { R.id.tv_item0, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3 }[index])
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Runs what the engine posted, so the search result, its toast and the page's state are in
		// place when the page is returned.
		AppHarness.runLooper();
		// pages is indexed in the same order as the segment ids above.
		return dr.pages[index];
	}

	@Test
	public void toursSearchEndsInTheEmptyState() {
		final TourListFragment tours = (TourListFragment) page(2);

		assertEquals(dr.getString(R.string.VMNoSearchRet), toast());
		// An empty search leaves the page in load state 2 with no rows.
		assertEquals(2, tours.loadState);
		assertEquals(0, tours.adapter.getCount());
	}

	/** Opens the time filter from the page's search button, picks, and hands the result back. */
	private VMActivityTimeFileterMenu filter(Consumer<VMActivityTimeFileterMenu> pick) {
		((BaseMenuFragment) dr.pages[2]).searchButtonLayout.performClick();
		// The search button starts the filter for a result. Robolectric does not launch it, so it
		// is built here from the recorded intent.
		final IntentForResult request = shadowOf(dr).getNextStartedActivityForResult();
		final VMActivityTimeFileterMenu menu = Robolectric.buildActivity(VMActivityTimeFileterMenu.class, request.intent)
				.setup().get();
		// Cleared after the menu is set up, so a refused pick's toast is the one toast() sees.
		ShadowToast.reset();
		pick.accept(menu);
		// Only an OK result is handed back. On a refusal the tab gets nothing, so its search keeps
		// the range it had.
		if (shadowOf(menu).getResultCode() == Activity.RESULT_OK)
			shadowOf(dr).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(menu).getResultIntent());
		AppHarness.runLooper();
		// The menu must close whether it answered OK or not.
		assertTrue(menu.isFinishing());
		return menu;
	}

	/**
	 * Opens the picker for the given date field, sets the date and confirms. Idling lets the
	 * picker's callback update the menu. DatePickerDialog months count from 0, so month 2 is
	 * March.
	 */
	private static void pickDate(VMActivityTimeFileterMenu menu, int field, int year, int month, int day) {
		menu.findViewById(field).performClick();
		final DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The pick sets both ends in March 2024, then presses stat; range(5, 20) asks for 2024-03-05
	 * to 2024-03-20.
	 */
	private static Consumer<VMActivityTimeFileterMenu> range(int beginDay, int endDay) {
		return menu -> {
			pickDate(menu, R.id.tv_begin_date, 2024, 2, beginDay);
			pickDate(menu, R.id.tv_end_date, 2024, 2, endDay);
			menu.findViewById(R.id.btn_stat).performClick();
		};
	}

	/**
	 * Uses the default zone, the same zone daysAgo builds with, so expected values compare field
	 * by field.
	 */
	private static LocalDateTime local(Date date) {
		return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
	}

	/** The range the Tours page searches once the filter has answered, and its label. */
	private void assertSearched(TourListFragment tours, LocalDateTime begin, LocalDateTime end, String label) {
		assertEquals(begin, local(tours.beginDate));
		assertEquals(end, local(tours.endDate));
		assertEquals(label, tours.timeText.getText().toString());
		assertEquals(dr.getString(R.string.VMNoSearchRet), toast());
	}

	@Test
	public void timeFilterSetsTheRangeTheToursSearchTakes() {
		final TourListFragment tours = (TourListFragment) page(2);
		// Both quick ranges are expected to start from this fixed date.
		final LocalDateTime since1980 = LocalDateTime.of(1980, 1, 1, 0, 0);

		filter(menu -> menu.findViewById(R.id.ViewingConditions_seven).performClick());
		// The seven-day choice ends at 23:59 of the day seven days ago.
		assertSearched(tours, since1980, LocalDate.now().minusDays(7).atTime(23, 59), dr.getString(R.string.VMStatDate12));

		filter(menu -> menu.findViewById(R.id.ViewingConditions_AMonth).performClick());
		assertSearched(tours, since1980, LocalDate.now().minusDays(30).atTime(23, 59), dr.getString(R.string.VMStatDate13));

		filter(range(5, 20));
		// A custom range runs from 00:00 of its first day to 23:59 of its last, and its label
		// joins the two dates with ~.
		assertSearched(tours, LocalDateTime.of(2024, 3, 5, 0, 0), LocalDateTime.of(2024, 3, 20, 23, 59), "2024-03-05~2024-03-20");

		// a start after the end is refused and the search keeps its range
		final VMActivityTimeFileterMenu refused = filter(range(20, 5));
		assertEquals(dr.getString(R.string.VMSearchBeginDateMoreEndDate), toast());
		assertNotEquals(Activity.RESULT_OK, shadowOf(refused).getResultCode());
		assertEquals(LocalDateTime.of(2024, 3, 5, 0, 0), local(tours.beginDate));
	}

	/**
	 * The given hour, on the day that many days back, in the default zone.
	 */
	private static Date daysAgo(int days, int hour) {
		return Date.from(LocalDate.now().minusDays(days).atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * A one-hour drive from hour to hour + 1, with that hour flagged in driveHour. LocalTime
	 * allows hours 0 to 23, so hour must be at most 22.
	 */
	private static OLDriveRecordSample drive(int daysAgo, int distance, int driveTime, int idlingTime, float fuel,
			float idleFuel, float spend, float idleSpend, int hour) {
		final OLDriveRecordSample sample = new OLDriveRecordSample();
		sample.beginTime = daysAgo(daysAgo, hour);
		sample.endTime = daysAgo(daysAgo, hour + 1);
		sample.driveDistance = distance;
		sample.driveTime = driveTime;
		sample.idlingTime = idlingTime;
		sample.driveFuel = fuel;
		sample.idlingFuel = idleFuel;
		sample.driveFuelSpend = spend;
		sample.idlingFuelSpend = idleSpend;
		sample.driveHour[hour] = true;
		return sample;
	}

	/**
	 * A fuel sample that always spans 08:00 to 09:00.
	 */
	private static OLFuelGasSample fuel(int daysAgo, int distance, float gas, float idleGas) {
		final OLFuelGasSample sample = new OLFuelGasSample();
		sample.beginTime = daysAgo(daysAgo, 8);
		sample.endTime = daysAgo(daysAgo, 9);
		sample.distance = distance;
		sample.dynamicGasUse = gas;
		sample.staticGasUse = idleGas;
		return sample;
	}

	@Test
	public void reportRowsOpenStatisticsComputedFromTheirSamples() {
		final TourStatFragment stat = (TourStatFragment) page(3);
		assertNull(toast());
		assertEquals(View.VISIBLE, stat.listView.getVisibility());

		final ArrayList<Object> drives = new ArrayList<>();
		// Expected totals trace back to these values. Mileage: 12345 + 20000 = 32345, shown as
		// 32.345. Time: 3000 + 600 + 1800 = 5400 s, which is 1.50 h, and the first row is 3600 s,
		// 1.00 h. Gas use: 1.5 + 0.25 + 2 = 3.75. Spend: 10.5 + 1.75 + 14 = 26.25.
		drives.add(drive(2, 12345, 3000, 600, 1.5f, 0.25f, 10.5f, 1.75f, 8));
		drives.add(drive(1, 20000, 1800, 0, 2f, 0f, 14f, 0f, 17));
		final ArrayList<Object> fuels = new ArrayList<>();
		// For the gas rate, 6 units over 65536 gives 9.155, shown as 9.15. The first sample alone,
		// 2 over 32768, gives 6.10.
		fuels.add(fuel(2, 32768, 1.5f, 0.5f));
		fuels.add(fuel(1, 32768, 3.5f, 0.5f));
		// by the row clicked: the screen opened, its title, its total and its first row's value
		final Object[][] rows = {
				{ 2, VMActivityDRStatMileage.class, R.string.VMDRStatSegmentTitle_Mistone, "32.345", "12.345  km" },
				{ 3, VMActivityDRStatTime.class, R.string.VMDRStatSegmentTitle_Time, "1.50", "1.00  h" },
				{ 4, VMActivityDRStatTimeSegment.class, R.string.VMDRStatSegmentTitle_TimeSegment, null, "8" },
				{ 5, VMActivityDRStatGasUse.class, R.string.VMDRStatSegmentTitle_GasUse, "3.75", "1.75" },
				{ 6, VMActivityDRStatGasSpend.class, R.string.VMDRStatSegmentTitle_GasSpend, "26.25", "12.25" },
				{ 7, VMActivityFuelStatGasRate.class, R.string.VMFuelStatSegmentTitle_GasRate, "9.15", "6.10" } };
		for (Object[] row : rows) {
			// The row's position in the statistics list decides which screen is started; no row
			// view is passed.
			stat.listView.performItemClick(null, (Integer) row[0], 0);
			final Intent opened = shadowOf(dr).getNextStartedActivity();
			assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
			// The samples reach the screen only through the MSRCSAMPLES extra. The gas-rate screen
			// takes the fuel samples, every other screen the drive samples.
			opened.putExtra("MSRCSAMPLES", row[1] == VMActivityFuelStatGasRate.class ? fuels : drives);
			@SuppressWarnings("unchecked")
			final Activity screen = Robolectric.buildActivity((Class<Activity>) row[1], opened).setup().get();

			assertEquals(dr.getString((Integer) row[2]),
					((TextView) screen.findViewById(R.id.ctv_navibar).findViewById(R.id.tv_title)).getText().toString());
			// The time-segment row has no total to check (null in the table).
			if (row[3] != null)
				assertEquals(row[3], ((TextView) screen.findViewById(R.id.tv_total_value)).getText().toString());
			final ListView list = (ListView) screen.findViewById(R.id.list_sample);
			// Both samples must be listed; the first row is checked for the earlier sample's
			// value, such as hour 8 or 12.345 km.
			assertEquals(2, list.getAdapter().getCount());
			assertTrue(AppHarness.shownTexts(list.getAdapter().getView(0, null, list)).contains(row[4]));
		}
	}
}
