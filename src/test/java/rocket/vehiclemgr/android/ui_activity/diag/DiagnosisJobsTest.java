/*
 * Works diagnosis checks through the chains of screens behind the Diagnosis tab. A click starts
 * the next activity and openNext builds it; the helper fills it in, and returnTo hands its result
 * back to the screen that opened it. Results are returned innermost first, in the reverse of the
 * order the screens were opened. tabList finds the tab's quick or trace list by the owner of its
 * adapter. rows, rowOf and cell read list rows by building them fresh from the adapter. Each test
 * then checks the tab, the checks list and the info screens.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.AppHarness;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrDiag;
import rocket.vehiclemgr.android.ui_activity.VMActivityMonitorItemSel;

/**
 * The diagnosis checks as a user makes, lists, edits and deletes them, from the Diagnosis tab. The
 * engine keeps the checks for the class, so each test names its own.
 */
public class DiagnosisJobsTest extends JobsTestBase {

	/** The tab's list of quick checks or of trace checks. */
	private static ListView tabList(View view, Class<?> page) {
		// A depth-first search of the view tree. A ListView matches only when its adapter is a
		// UnitListAdapter2 whose owner is an instance of page, so lists that share that adapter
		// class are told apart by their owner.
		if (view instanceof ListView && ((ListView) view).getAdapter() instanceof UnitListAdapter2
				&& page.isInstance(((UnitListAdapter2) ((ListView) view).getAdapter()).owner))
			return (ListView) view;
		// The loop condition checks for ViewGroup on every pass, so a leaf view ends the loop at
		// once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			final ListView list = tabList(((ViewGroup) view).getChildAt(i), page);
			if (list != null)
				return list;
		}
		// Null when no list under view matches.
		return null;
	}

	private static List<String> rows(ListView list) {
		// Each row is built from the adapter with no view to recycle, and all its texts go into
		// one flat list, so the row each text came from is lost.
		final List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.addAll(AppHarness.shownTexts(list.getAdapter().getView(i, null, list)));
		return texts;
	}

	private static int rowOf(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (AppHarness.shownTexts(list.getAdapter().getView(i, null, list)).contains(text))
				return i;
		// Throwing AssertionError makes the test fail and name the text it could not find.
		throw new AssertionError(text + " is not listed");
	}

	private static List<String> rows(Activity screen, int list) {
		return rows((ListView) screen.findViewById(list));
	}

	/** The cell of the tab's list that shows the text: a check's title, or the add cell's. */
	private static View cell(ListView list, String text) {
		// Each row holds two cells, layout1 and layout2. The first cell whose texts contain text
		// is returned, so buttons inside that cell can be found.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			final View row = list.getAdapter().getView(i, null, list);
			for (int side : new int[] { R.id.layout1, R.id.layout2 })
				if (AppHarness.shownTexts(row.findViewById(side)).contains(text))
					return row.findViewById(side);
		}
		throw new AssertionError(text + " is not listed");
	}

	private static void pick(ListView list, int row) {
		// The click passes the row's freshly built view, with position and id both set to row.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Closes a screen with its result back to the screen that opened it. */
	private static void returnTo(Activity opener, Activity screen) {
		// The screen must have finished before its result is delivered. The opener gets the
		// screen's own intent as the request, along with its result code and data.
		assertTrue(screen.isFinishing());
		shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	private static void confirm() {
		// Presses the positive button of the latest alert dialog, then idles the main looper so
		// the work the click posted runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The Diagnosis tab's menu from the add cell, with a row picked. */
	private void addMenu(VMActivityMgrDiag tab, Class<?> page, int row) {
		final ListView list = tabList(AppHarness.content(tab), page);
		// The tab's add cell opens the diagnosis menu; the chosen menu row then decides what the
		// tab opens next.
		cell(list, tab.getString(R.string.diag_unit_add)).performClick();
		final VMActivityDiagMenu menu = openNext(tab, VMActivityDiagMenu.class);
		menu.findViewById(row).performClick();
		returnTo(tab, menu);
	}

	/** Adds a quick check on the tab: a begin condition and two check items. */
	private void addQuickCheck(VMActivityMgrDiag tab, String title) {
		// The creatModePlan_ly row starts a new quick check on the quick list.
		addMenu(tab, DiagModeListPage.class, R.id.creatModePlan_ly);
		final VMActivityDiagUnitEditModeInfo info = openNext(tab, VMActivityDiagUnitEditModeInfo.class);
		type(info, R.id.et_DiagName, title);
		info.findViewById(R.id.include_begincond).performClick();
		final VMActivityDiagUnitEditModeBeginCond cond = openNext(info, VMActivityDiagUnitEditModeBeginCond.class);
		// Picks the first begin condition. The info screen then shows it as
		// OLI_DMUSC_ConnectStarted.
		pick((ListView) cond.findViewById(R.id.menu_list), 0);
		cond.findViewById(R.id.btn_ok).performClick();
		returnTo(info, cond);
		assertEquals(info.getString(R.string.OLI_DMUSC_ConnectStarted),
				((TextView) info.findViewById(R.id.tv_Begincond)).getText().toString());

		info.findViewById(R.id.btn_next).performClick();
		final VMActivityDiagUnitEditModeItems items = openNext(info, VMActivityDiagUnitEditModeItems.class);
		// Finishing with no items is refused with the DiagCheckItem_Null toast, and the items
		// screen stays open.
		items.findViewById(R.id.btn_finish).performClick();
		assertEquals(items.getString(R.string.DiagCheckItem_Null), toast());
		final ListView itemList = (ListView) items.findViewById(R.id.list_item);
		// The first row's ib_proc0 button opens the item picker.
		itemList.getAdapter().getView(0, null, itemList).findViewById(R.id.ib_proc0).performClick();
		final VMActivityDiagUnitEditModeCheckItems pick = openNext(items, VMActivityDiagUnitEditModeCheckItems.class);
		// the rows: the engine's item, then the items under it, engine speed and coolant temperature
		pick((ListView) pick.findViewById(R.id.menu_list), 1);
		pick((ListView) pick.findViewById(R.id.menu_list), 2);
		pick.findViewById(R.id.btn_ok).performClick();
		returnTo(items, pick);
		assertTrue(rows(itemList).containsAll(List.of("Engine speed", "Coolant temperature")));
		// Finishing again, with two items, succeeds. Results go back items to info, then info to
		// the tab.
		items.findViewById(R.id.btn_finish).performClick();
		returnTo(info, items);
		returnTo(tab, info);
	}

	@Test
	public void quickCheckIsListedOnTheTabAndInTheChecksList() throws Exception {
		register("diagquick", "secret88");
		final VMActivityMgrDiag tab = open(VMActivityMgrDiag.class);
		addQuickCheck(tab, "Morning check");

		assertTrue(rows(tabList(AppHarness.content(tab), DiagModeListPage.class)).contains("Morning check"));
		assertTrue(rows(open(VMActivityDiagUnits.class), R.id.list_unit).contains("Morning check"));
		// The rows are joined so a failed check prints everything the info screen listed.
		final String shown = String.join("\n", rows(details(tab, "Morning check"), R.id.list_item));
		for (String text : new String[] { tab.getString(R.string.OLI_DMUSC_ConnectStarted), "Engine speed", "Coolant temperature" })
			assertTrue(shown, shown.contains(text));
	}

	/** Adds a leaf condition on a condition screen: the item from the menu, then a relation row and the value. */
	private void addLeaf(Activity conds, int item, int relation, String value) {
		final ListView list = (ListView) conds.findViewById(R.id.list_item);
		// The first row's ib_proc0 button opens the menu of items for a condition.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ib_proc0).performClick();
		final VMActivityMenu menu = openNext(conds, VMActivityMenu.class);
		pick((ListView) menu.findViewById(R.id.menu_list), item);
		returnTo(conds, menu);
		final VMActivityDiagUnitEditTraceLeafCond leaf = openNext(conds, VMActivityDiagUnitEditTraceLeafCond.class);
		final ListView choices = (ListView) leaf.findViewById(R.id.menu_list);
		// relation indexes one of the relation rows at the top of the leaf screen.
		pick(choices, relation);
		// after the five relations and the value's title: the value's field, or its enumeration
		final View valueRow = choices.getAdapter().getView(7, null, choices);
		if (valueRow.findViewById(R.id.et_input) != null)
			((EditText) valueRow.findViewById(R.id.et_input)).setText(value);
		else
			pick(choices, 7 + Integer.parseInt(value));
		leaf.findViewById(R.id.btn_ok).performClick();
		returnTo(conds, leaf);
	}

	@Test
	public void traceCheckWithBeginAndEndConditionsIsListed() throws Exception {
		register("diagtrace", "secret88");
		final VMActivityMgrDiag tab = open(VMActivityMgrDiag.class);
		// The creatTrace_ly row starts a new trace check on the trace list.
		addMenu(tab, DiagTraceListPage.class, R.id.creatTrace_ly);
		final VMActivityDiagUnitEditTraceInfo info = openNext(tab, VMActivityDiagUnitEditTraceInfo.class);
		type(info, R.id.et_DiagName, "Speed trace");
		info.findViewById(R.id.btn_next).performClick();

		// begins when the vehicle speed is over 60, ends when the malfunction lamp is on
		final VMActivityDiagUnitEditTraceCondBegin begin = openNext(info, VMActivityDiagUnitEditTraceCondBegin.class);
		addLeaf(begin, 0, 1, "60");
		assertTrue(rows(begin, R.id.list_item).contains("Vehicle speed"));
		begin.findViewById(R.id.btn_next).performClick();
		final VMActivityDiagUnitEditTraceCondEnd end = openNext(begin, VMActivityDiagUnitEditTraceCondEnd.class);
		addLeaf(end, 4, 5, "1");
		assertTrue(rows(end, R.id.list_item).contains("Malfunction lamp"));
		end.findViewById(R.id.btn_next).performClick();

		final VMActivityDiagUnitEditTraceCheckItems checks = openNext(end, VMActivityDiagUnitEditTraceCheckItems.class);
		final ListView checkList = (ListView) checks.findViewById(R.id.list_item);
		checkList.getAdapter().getView(0, null, checkList).findViewById(R.id.ib_proc0).performClick();
		final VMActivityMonitorItemSel sel = openNext(checks, VMActivityMonitorItemSel.class);
		// Rows 0 and 3 are picked as monitored items; the trace's info lists "Fuel level" among
		// them.
		pick((ListView) sel.findViewById(R.id.menu_list), 0);
		pick((ListView) sel.findViewById(R.id.menu_list), 3);
		sel.findViewById(R.id.btn_ok).performClick();
		returnTo(checks, sel);
		// Results are handed back in reverse order of opening: checks, end, begin, info, and only
		// then the tab.
		checks.findViewById(R.id.btn_finish).performClick();
		returnTo(end, checks);
		returnTo(begin, end);
		returnTo(info, begin);
		returnTo(tab, info);

		final ListView traces = tabList(AppHarness.content(tab), DiagTraceListPage.class);
		cell(traces, "Speed trace").performClick();
		final VMActivityDiagUnitInfoTrace shown = openNext(tab, VMActivityDiagUnitInfoTrace.class);
		final String text = String.join("\n", rows(shown, R.id.list_item));
		for (String part : new String[] { "Vehicle speed greater than 60", "Malfunction lamp equal to On", "Fuel level" })
			assertTrue(text, text.contains(part));
	}

	/** Opens a check's info screen from the tab. */
	private VMActivityDiagUnitInfoMode details(VMActivityMgrDiag tab, String title) {
		cell(tabList(AppHarness.content(tab), DiagModeListPage.class), title).performClick();
		return openNext(tab, VMActivityDiagUnitInfoMode.class);
	}

	/** The info screen's menu rows for edit and delete (the first shares). */
	private static final int EDIT = R.id.AddUnitFromNet_ry, DELETE = R.id.AddUnitFromMyUnits_ry;

	/** The info screen's menu, from its title bar, with a row picked. */
	private void editMenu(Activity info, int row) {
		// The right button of the title bar opens the edit menu.
		info.findViewById(R.id.cib_rightBtn).performClick();
		final VMActivityDiagInfoEditMenu menu = openNext(info, VMActivityDiagInfoEditMenu.class);
		menu.findViewById(row).performClick();
		returnTo(info, menu);
	}

	@Test
	public void titleAndDescriptionEditedOnTheInfoScreenAreKeptAndItsStartConditionShown() throws Exception {
		register("diagedit", "secret88");
		final VMActivityMgrDiag tab = open(VMActivityMgrDiag.class);
		addQuickCheck(tab, "Weekly check");

		final VMActivityDiagUnitInfoMode info = details(tab, "Weekly check");
		editMenu(info, EDIT);
		final VMActivityDiagUnitEditModeInfo edit = openNext(info, VMActivityDiagUnitEditModeInfo.class);
		// The edit screen opens with the saved begin condition already shown.
		assertEquals(edit.getString(R.string.OLI_DMUSC_ConnectStarted),
				((TextView) edit.findViewById(R.id.tv_Begincond)).getText().toString());
		type(edit, R.id.et_DiagName, "Sunday check");
		type(edit, R.id.et_Description, "Before a long drive");
		edit.findViewById(R.id.btn_next).performClick();
		final VMActivityDiagUnitEditModeItems items = openNext(edit, VMActivityDiagUnitEditModeItems.class);
		// Finishing the items screen keeps the check items it already has.
		items.findViewById(R.id.btn_finish).performClick();
		returnTo(edit, items);
		returnTo(info, edit);
		// The left button leaves the info screen; only after its result reaches the tab does the
		// tab list the new title.
		info.findViewById(R.id.cib_leftBtn).performClick();
		returnTo(tab, info);

		// Looked up by the new title, which also confirms the old title is gone from the tab.
		assertTrue(rows(details(tab, "Sunday check"), R.id.list_item).containsAll(List.of("Sunday check", "Before a long drive")));
	}

	/** Deletes a check with the delete button of its cell on the tab, and confirms. */
	private static void deleteOnTab(VMActivityMgrDiag tab, String title) {
		final View cell = cell(tabList(AppHarness.content(tab), DiagModeListPage.class), title);
		// The delete button is the one matching the cell's side: imgbtn_delet1 in layout1,
		// imgbtn_delet2 in layout2.
		cell.findViewById(cell.getId() == R.id.layout1 ? R.id.imgbtn_delet1 : R.id.imgbtn_delet2).performClick();
		confirm();
	}

	@Test
	public void checksDeletedFromTheInfoScreenAndFromTheTabList() throws Exception {
		register("diagdelete", "secret88");
		final VMActivityMgrDiag tab = open(VMActivityMgrDiag.class);
		addQuickCheck(tab, "Old check");
		addQuickCheck(tab, "Spare check");
		addQuickCheck(tab, "Last check");

		// deleted on the tab, from the info screen or the list, a check leaves the vehicle and stays the user's
		final VMActivityDiagUnitInfoMode info = details(tab, "Old check");
		// DELETE is the AddUnitFromMyUnits_ry row of the info screen's menu; the deletion is
		// confirmed in an alert.
		editMenu(info, DELETE);
		confirm();
		returnTo(tab, info);
		deleteOnTab(tab, "Spare check");
		final ListView quick = tabList(AppHarness.content(tab), DiagModeListPage.class);
		// Expected results in order: Old and Spare are gone from the tab, Last is still there.
		assertEquals(List.of(false, false, true), List.of(rows(quick).contains("Old check"),
				rows(quick).contains("Spare check"), rows(quick).contains("Last check")));
		final VMActivityDiagUnits units = open(VMActivityDiagUnits.class);
		final ListView unitList = (ListView) units.findViewById(R.id.list_unit);
		// The user's own checks list still holds all three.
		assertTrue(rows(unitList).containsAll(List.of("Old check", "Spare check", "Last check")));

		// deleted from its info screen opened on the checks list, it is gone from the vehicle too
		pick(unitList, rowOf(unitList, "Last check"));
		final VMActivityDiagUnitInfoMode mine = openNext(units, VMActivityDiagUnitInfoMode.class);
		editMenu(mine, DELETE);
		confirm();
		returnTo(units, mine);
		assertFalse(rows(unitList).contains("Last check"));
		// A freshly opened tab shows the deletion as well.
		assertFalse(rows(tabList(AppHarness.content(open(VMActivityMgrDiag.class)), DiagModeListPage.class)).contains("Last check"));
	}

	@Test
	public void oneOfMyChecksIsAddedToTheVehicle() throws Exception {
		register("diagmine", "secret88");
		final VMActivityMgrDiag tab = open(VMActivityMgrDiag.class);
		addQuickCheck(tab, "Daily check");
		addQuickCheck(tab, "Winter check");
		// Winter leaves the vehicle but stays the user's. Daily stays on the vehicle, so only
		// Winter should be offered below.
		deleteOnTab(tab, "Winter check");

		// Here AddUnitFromMyUnits_ry is a row of the add menu, which offers the user's checks that
		// are not on the vehicle.
		addMenu(tab, DiagModeListPage.class, R.id.AddUnitFromMyUnits_ry);
		final VMActivityDiagUnitSel mine = openNext(tab, VMActivityDiagUnitSel.class);
		final List<String> offered = rows(mine, R.id.list_unit);
		assertTrue(offered.contains("Winter check"));
		assertFalse(offered.contains("Daily check"));
		pick((ListView) mine.findViewById(R.id.list_unit), rowOf((ListView) mine.findViewById(R.id.list_unit), "Winter check"));
		// Picking a check ends the selection screen; its result reaches the tab, which adds the
		// check.
		returnTo(tab, mine);

		assertTrue(rows(tabList(AppHarness.content(tab), DiagModeListPage.class)).contains("Winter check"));
	}
}
