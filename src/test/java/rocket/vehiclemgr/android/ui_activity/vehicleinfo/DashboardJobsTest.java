/*
 * Drives the Dashboard tab through Robolectric as a user would. Each test registers a fresh
 * account, takes the tab from the activity group, then works the title-bar menu, the unit editor
 * and its detail screens. Each screen opened from another is fetched with openNext, and its result
 * is handed back explicitly through receiveResult. Answers to the tab are wrapped in a pause and
 * resume of the local activity group. Checks then read the ViewPager's pages, the meters on each
 * board, and the toasts for refused input.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.StaticUtilDR;
import com.syrozo.obd_logic_frame.mgr_vi.StaticUtilVI;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrVI;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrVIMenu;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleType;

/** The dashboards as a logged-in user makes and keeps them from the Dashboard tab. */
public class DashboardJobsTest extends JobsTestBase {

	private VMActivityMgrVI tab;

	@Before
	public void logInOnTheDashboardTab() throws Exception {
		// nanoTime modulo 10^8 makes the login differ from run to run, so repeated registrations
		// don't hit an existing login.
		register("dash" + System.nanoTime() % 100000000, "secret1");
		tab = (VMActivityMgrVI) VMActivityMgr.instance.getLocalActivityManager().getCurrentActivity();
	}

	private int pages() {
		// Counts the adapter's pages, while page() below searches only the views the pager holds
		// as children.
		return ((ViewPager) tab.findViewById(R.id.vp_container)).getAdapter().getCount();
	}

	/** The page the tab shows for a unit, or null. */
	private VMMeterBoardView page(OLUuid unit) {
		final ViewPager pager = (ViewPager) tab.findViewById(R.id.vp_container);
		// Every child is cast to VMMeterBoardView and matched by IsEqual on its unit id; the first
		// match wins.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((VMMeterBoardView) pager.getChildAt(i)).unitUuid.IsEqual(unit))
				return (VMMeterBoardView) pager.getChildAt(i);
		return null;
	}

	/** Hands a closed screen's answer to the screen that opened it. */
	private static void answer(Activity caller, Activity closed) {
		// A screen that refused its input and stayed open fails here, instead of passing an empty
		// result on.
		assertTrue(closed.isFinishing());
		// The closed screen's own starting intent is passed as the request, so the caller matches
		// the result to the start that opened it.
		shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
				shadowOf(closed).getResultIntent());
	}

	/** The tab is paused while a screen opened from it is in front, and gets its answer on return. */
	private void answerTab(Activity closed) {
		final LocalActivityManager group = VMActivityMgr.instance.getLocalActivityManager();
		// Pausing first and resuming after means whatever the tab does on resume runs after it has
		// the answer, as on a real return.
		group.dispatchPause(false);
		answer(tab, closed);
		group.dispatchResume();
	}

	/** Picks an entry of the title bar's menu. */
	private void menu(int entry) {
		tab.findViewById(R.id.cib_rightBtn).performClick();
		final VMActivityMgrVIMenu menu = openNext(tab, VMActivityMgrVIMenu.class);
		menu.findViewById(entry).performClick();
		answerTab(menu);
	}

	private static void tool(VMActivityVIUnitEdit edit, int cell) {
		((ListView) edit.findViewById(R.id.list_tool_bar)).performItemClick(null, cell, cell);
	}

	/** Adds a meter of a catalogue item on the board's toolbar, and returns to the board's toolbar. */
	private void addMeter(VMActivityVIUnitEdit edit, int item) {
		// Toolbar cell 3 opens the catalogue menu; the clicked row picks the catalogue item.
		tool(edit, 3);
		final VMActivityMenu items = openNext(edit, VMActivityMenu.class);
		((ListView) items.findViewById(R.id.menu_list)).performItemClick(null, item, item);
		answer(edit, items);
	}

	/** Menu "New": a dashboard with meters of these catalogue items, fitted to the screen and left. */
	private OLUuid makeDashboard(int... items) {
		menu(R.id.CreateMB);
		final VMActivityVIUnitEdit edit = openNext(tab, VMActivityVIUnitEdit.class);
		for (int item : items) {
			addMeter(edit, item);
			// Cell 1 after each meter brings the editor back to the board's toolbar, so the next
			// addMeter starts from the same state.
			tool(edit, 1);
		}
		tool(edit, 2);
		leave(edit);
		// The id comes from the editor's starting intent under "ReqUnitIdKey", so the tab must put
		// it there when it opens the editor.
		return edit.getIntent().getParcelableExtra("ReqUnitIdKey");
	}

	private void leave(VMActivityVIUnitEdit edit) {
		edit.findViewById(R.id.cib_leftBtn).performClick();
		answerTab(edit);
	}

	@Test
	public void newDashboardWithTwoMetersShowsAsAPageOfTheTab() {
		final int before = pages();
		final OLUuid unit = makeDashboard(0, 3);

		assertEquals(before + 1, pages());
		final VMMeterBoardView page = page(unit);
		assertEquals(2, page.getChildCount());
		// Meters appear in the order they were added: item 0 first, item 3 second.
		assertEquals(StaticUtilDR.Monitor_Type_VehicleSpeedSensor, ((MeterBoardView) page.getChildAt(0)).meter.unitId);
		assertEquals("Fuel level", ((MeterBoardView) page.getChildAt(1)).meter.baseInfo.title);
	}

	/** Menu "Edit": the editor on the page shown. */
	private VMActivityVIUnitEdit openEditor() {
		menu(R.id.EditMB);
		return openNext(tab, VMActivityVIUnitEdit.class);
	}

	private static EditText field(Activity screen, int include) {
		return (EditText) screen.findViewById(include).findViewById(R.id.et_input);
	}

	@Test
	public void titleDescriptionAndVehicleModelAreKeptOnReopening() {
		makeDashboard();
		VMActivityVIUnitEdit edit = openEditor();
		tool(edit, 1);
		VMActivityVIUnitDetail detail = openNext(edit, VMActivityVIUnitDetail.class);
		field(detail, R.id.include_title).setText("Highway");
		field(detail, R.id.include_desc).setText("Speed and fuel");
		detail.findViewById(R.id.include_vehicletypesel).performClick();
		final VMActivityVehicleType picker = openNext(detail, VMActivityVehicleType.class);
		final ListView types = (ListView) picker.findViewById(R.id.list_vehicle_type);
		// The picker is clicked twice, row 0 and then row 4; the last assertion expects the type
		// those two clicks reach.
		types.performItemClick(null, 0, 0);
		types.performItemClick(null, 4, 4);
		answer(detail, picker);
		detail.findViewById(R.id.cib_rightBtn).performClick();
		answer(edit, detail);
		leave(edit);

		edit = openEditor();
		tool(edit, 1);
		detail = openNext(edit, VMActivityVIUnitDetail.class);
		assertEquals("Highway", field(detail, R.id.include_title).getText().toString());
		assertEquals("Speed and fuel", field(detail, R.id.include_desc).getText().toString());
		assertEquals("帕萨特-1.8T", ((TextView) detail.findViewById(R.id.include_vehicletypesel)
				.findViewById(R.id.tv_desc)).getText().toString());
	}

	private static EditText row(VMActivityVIMeterDetail detail, int row) {
		final ListView list = (ListView) detail.findViewById(R.id.list_item);
		return (EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.et_input);
	}

	@Test
	public void meterTitleAndScaleCountAreKeptAndAnEmptyOrTooSmallCountIsRefused() {
		makeDashboard(0);
		final VMActivityVIUnitEdit edit = openEditor();
		// Cells 4 then 8 lead to the meter detail screen, which the next openNext expects.
		tool(edit, 4);
		tool(edit, 8);
		VMActivityVIMeterDetail detail = openNext(edit, VMActivityVIMeterDetail.class);
		row(detail, 0).setText("Road speed");
		// Row 6 is the scale count: "8" is kept, while "" and "1" each raise their own toast and
		// leave the screen open.
		row(detail, 6).setText("8");
		detail.findViewById(R.id.cib_rightBtn).performClick();
		answer(edit, detail);

		tool(edit, 8);
		detail = openNext(edit, VMActivityVIMeterDetail.class);
		assertEquals("Road speed", row(detail, 0).getText().toString());
		assertEquals("8", row(detail, 6).getText().toString());
		row(detail, 6).setText("");
		detail.findViewById(R.id.cib_rightBtn).performClick();
		// toast() is checked right after the click, so the refusal must show before the detail
		// screen could finish.
		assertEquals(detail.getString(R.string.VMVIMainScaleCntTextField_Null), toast());
		assertFalse(detail.isFinishing());
		row(detail, 6).setText("1");
		detail.findViewById(R.id.cib_rightBtn).performClick();
		assertEquals(detail.getString(R.string.VMVIMainScaleCntTextField_Error), toast());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void aMeterIsDrawnInTheStyleChosenInTheEditor() {
		makeDashboard(0);
		VMActivityVIUnitEdit edit = openEditor();
		tool(edit, 4);
		tool(edit, 7);
		final VMActivityMenu styles = openNext(edit, VMActivityMenu.class);
		final ListView types = (ListView) styles.findViewById(R.id.menu_list);
		// The style menu offers 10 entries; row 1 is expected to draw as HalfCir once the editor
		// is reopened.
		assertEquals(10, types.getCount());
		types.performItemClick(null, 1, 1);
		answer(edit, styles);
		leave(edit);

		edit = openEditor();
		final MeterBoardView meter = (MeterBoardView) ((VMMeterBoardEditView) edit.findViewById(R.id.meter_board)).getChildAt(0);
		assertEquals(StaticUtilVI.OLIVI_METER_GRAPHIC_TYPE_HalfCir, meter.graphicType);
	}

	@Test
	public void theMalfunctionLampMetersTitleIsKept() {
		makeDashboard(4);
		final VMActivityVIUnitEdit edit = openEditor();
		tool(edit, 4);
		tool(edit, 8);
		VMActivityVIMeterDetail detail = openNext(edit, VMActivityVIMeterDetail.class);
		row(detail, 0).setText("Check engine");
		detail.findViewById(R.id.cib_rightBtn).performClick();
		answer(edit, detail);

		tool(edit, 8);
		detail = openNext(edit, VMActivityVIMeterDetail.class);
		assertEquals("Check engine", row(detail, 0).getText().toString());
	}

	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the dialog's button posted before the next
		// assertion looks at the tab.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void oneOfMyDashboardsIsAddedBackToTheVehicle() {
		final OLUuid unit = makeDashboard();
		menu(R.id.DelMB);
		confirm();
		assertNull(page(unit));

		menu(R.id.CreateMBFromMyUnits);
		final VMActivityVIUnitSel mine = openNext(tab, VMActivityVIUnitSel.class);
		int row = 0;
		// Scans for the deleted unit among the user's units; if it is absent, get throws and the
		// test fails.
		while (!mine.unitItems.get(row).uuid.IsEqual(unit))
			row++;
		((ListView) mine.findViewById(R.id.list_unit)).performItemClick(null, row, row);
		answerTab(mine);
		assertNotNull(page(unit));
	}

	@Test
	public void deleteTakesThePageShownAndClearTakesEveryPage() {
		makeDashboard();
		// The newest dashboard is the page shown, so the Delete below is expected to remove
		// exactly this one.
		final OLUuid shown = makeDashboard();
		final int before = pages();
		menu(R.id.DelMB);
		confirm();
		assertEquals(before - 1, pages());
		assertNull(page(shown));

		menu(R.id.ResetMB);
		// After Reset, no page is left, so Edit and share each answer with the no-unit toast
		// instead of opening a screen.
		assertEquals(0, pages());
		menu(R.id.EditMB);
		assertEquals(tab.getString(R.string.VMVINoUnitTitle), toast());
		menu(R.id.share);
		assertEquals(tab.getString(R.string.VMVINoUnitTitle), toast());
	}

	@Test
	public void aDashboardDeletedFromTheDashboardsListLeavesTheTab() {
		final OLUuid unit = makeDashboard();
		final LocalActivityManager group = VMActivityMgr.instance.getLocalActivityManager();
		// The dashboards list opens outside the tab, so the group is paused by hand here and
		// resumed once the deletion is confirmed.
		group.dispatchPause(false);
		final VMActivityVIUnits list = open(VMActivityVIUnits.class);
		int row = 0;
		while (!list.unitEntries.get(row).indexInfo.uuid.IsEqual(unit))
			row++;
		final ListView rows = (ListView) list.findViewById(R.id.list_unit);
		// Builds the unit's row from the adapter and clicks its arrow, which asks for the
		// confirmation that confirm() then accepts.
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.iv_list_arrow).performClick();
		confirm();
		group.dispatchResume();
		assertNull(page(unit));
	}

	@Test
	public void aTappedPageOpensFullScreenWithItsMeters() {
		// The page for the new dashboard holding catalogue item 1 is clicked directly; its
		// full-screen view must show that one meter.
		page(makeDashboard(1)).performClick();
		final VMActivityVIUnitFullScreen full = openNext(tab, VMActivityVIUnitFullScreen.class);
		assertEquals(1, ((VMMeterBoardView) full.findViewById(R.id.meter_board)).getChildCount());
	}
}
