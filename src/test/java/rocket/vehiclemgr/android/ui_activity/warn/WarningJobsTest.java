/*
 * Works the warning plans from the Warnings tab as a logged-in user would: creating plans with
 * their actions and conditions, editing and deleting them, and adding one back from the user's own
 * plans. Screens are opened only by the helper next, which takes the intent that the last screen
 * started, checks its target and passes it through a Parcel. The helper back hands a finished
 * screen's result to its caller, again through a Parcel. As a result, every extra has to survive
 * parcelling, as it would between processes on a phone. Plans that only need to exist are made by
 * makePlan, which skips the editor by answering the tab's request directly.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.AppHarness;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagInfoEditMenu;

/**
 * The warning plans as a user works them from the Warnings tab, logged in; every intent and
 * result goes from screen to screen through a Parcel, as on a phone.
 */
public class WarningJobsTest extends JobsTestBase {

	/**
	 * Counts across tests so that each registration uses a name not used before, for example
	 * planner1 and then planner2.
	 */
	private static int users;
	private Activity tab;

	@Before
	public void openWarningsTab() throws Exception {
		register("planner" + ++users, "secret88");
		// The tab host starts the tab's activity only after the looper has run, so the current
		// child is read after runLooper.
		VMActivityMgr.instance.findViewById(R.id.ll_tab_warn).performClick();
		AppHarness.runLooper();
		tab = VMActivityMgr.instance.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Writes the intent and reads it back as a new object, so an extra that does not parcel fully
	 * shows up as missing or changed.
	 */
	private static Intent parcelled(Intent intent) {
		final Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds the Parcel so reading starts where writing began.
		parcel.setDataPosition(0);
		final Intent read = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return read;
	}

	private <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the last started intent and checks its target before opening a parcelled copy of
		// it.
		final Intent sent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), sent.getComponent().getClassName());
		return open(screen, parcelled(sent));
	}

	/** A finished screen's result, handed to the screen that started it. */
	private static void back(Activity screen, Activity caller) {
		// Only a finished screen has set its result, so handing one over any earlier would give
		// the caller a stale code.
		assertTrue(screen.isFinishing());
		// The screen's own intent identifies the request, which lets the caller match the result
		// to the request code it used when starting it.
		shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				parcelled(shadowOf(screen).getResultIntent()));
	}

	/**
	 * Opens a menu screen, taps the row with the given id, and returns that menu's result to the
	 * screen that opened it.
	 */
	private void choose(Activity from, Class<? extends Activity> menu, int row) {
		final Activity shown = next(from, menu);
		shown.findViewById(row).performClick();
		back(shown, from);
	}

	/**
	 * Opens the list menu, clicks the item at the given position, and returns the result.
	 */
	private void pick(Activity from, int item) {
		final VMActivityMenu menu = next(from, VMActivityMenu.class);
		((ListView) menu.findViewById(R.id.menu_list)).performItemClick(null, item, item);
		back(menu, from);
	}

	private static View row(Activity screen, int list, int row) {
		final ListView rows = (ListView) screen.findViewById(list);
		// Builds the row through the adapter, so the test does not depend on the list having laid
		// out its children.
		return rows.getAdapter().getView(row, null, rows);
	}

	private static String rowText(Activity screen, int list, int row) {
		return String.join(" ", AppHarness.shownTexts(row(screen, list, row)));
	}

	private List<String> plans() {
		final List<String> texts = new ArrayList<>();
		// Gathers the texts of every row, so a title is found in either cell of a row.
		for (int i = 0; i < ((ListView) tab.findViewById(R.id.list_plan)).getCount(); i++)
			texts.addAll(AppHarness.shownTexts(row(tab, R.id.list_plan, i)));
		return texts;
	}

	/** The cell of the tab's plan list that shows the text: a plan's title, or the add cell's. */
	private View cell(String title) {
		// Each list row holds two cells, and the loop checks layout1 before layout2 in each row.
		for (int i = 0; i < ((ListView) tab.findViewById(R.id.list_plan)).getCount(); i++)
			for (int cell : new int[] { R.id.layout1, R.id.layout2 })
				if (AppHarness.shownTexts(row(tab, R.id.list_plan, i).findViewById(cell)).contains(title))
					return row(tab, R.id.list_plan, i).findViewById(cell);
		// Fails the test when no cell shows the text.
		throw new AssertionError(title + " is not listed");
	}

	private void addAPlan(int way) {
		// The add cell is found by its text, like any plan, and the way to add is the menu row
		// with the given id.
		cell(tab.getString(R.string.shell_warn_add)).performClick();
		choose(tab, VMActivityWarnMenu.class, way);
	}

	/** "Create a plan", with the answer the plan's editor gives (its screens are worked in the first test). */
	private void makePlan(String title) {
		// In the warn menu, this row starts a new plan in the editor.
		addAPlan(R.id.AddUnit_ry);
		final OLWarnUnitIdxInfo info = new OLWarnUnitIdxInfo();
		info.title = title;
		final OLWarnDashBoard dashBoard = new OLWarnDashBoard();
		dashBoard.actions = new OLWarnAction[] { new OLWarnAction() };
		// The tab receives the editor's answer for the intent the menu choice started, with a
		// dashboard holding one blank action.
		shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivity(), Activity.RESULT_OK, parcelled(
				new Intent().putExtra("ReturnParamIdxInfo", info).putExtra("ReturnParamDashBoard", dashBoard)));
	}

	private VMActivityWarnUnitInfo openInfo(String title) {
		cell(title).performClick();
		return next(tab, VMActivityWarnUnitInfo.class);
	}

	private static void confirm() {
		// Idling after the positive button runs the work that the dialog posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void deleteFromRow(String title) {
		final View cell = cell(title);
		// A cell holds one of two delete buttons, depending on whether it is the row's first or
		// second cell.
		final View delete = cell.findViewById(R.id.imgbtn_delet1);
		(delete != null ? delete : cell.findViewById(R.id.imgbtn_delet2)).performClick();
		confirm();
	}

	/** The action editor's Next, and Next again on its conditions, hands the action to the list. */
	private void saveAction(VMActivityWarnActionEditInfo action, VMActivityWarnUnitEditActions actions) {
		// Results flow back in order: conditions to action, then action to actions list, so each
		// caller sees the answer of the screen it started.
		action.findViewById(R.id.btn_next).performClick();
		final VMActivityWarnActionEditConds conds = next(action, VMActivityWarnActionEditConds.class);
		conds.findViewById(R.id.btn_next).performClick();
		back(conds, action);
		back(action, actions);
	}

	/**
	 * An action with a reminder text; conditioned, it reads out the engine speed (the catalogue's
	 * second item) and warns at a vehicle speed (the first) over 120, typed in the value row below
	 * the two headers and five relations.
	 */
	private void addAction(VMActivityWarnUnitEditActions actions, String text, boolean conditioned) {
		// Row 0 of the actions list is the add row, and its first button starts a new action.
		row(actions, R.id.list_item, 0).findViewById(R.id.ib_proc0).performClick();
		final VMActivityWarnActionEditInfo action = next(actions, VMActivityWarnActionEditInfo.class);
		type(action, R.id.et_WarnContent, text);
		if (conditioned) {
			action.findViewById(R.id.include_warnPromptKind1).performClick();
			// Item 1 is the engine speed, chosen as the first thing to read out.
			pick(action, 1);
		}
		action.findViewById(R.id.btn_next).performClick();
		final VMActivityWarnActionEditConds conds = next(action, VMActivityWarnActionEditConds.class);
		if (conditioned) {
			row(conds, R.id.list_item, 0).findViewById(R.id.ib_proc0).performClick();
			// Item 0 is the vehicle speed, the quantity that the condition tests.
			pick(conds, 0);
			final VMActivityWarnCondEdit cond = next(conds, VMActivityWarnCondEdit.class);
			((EditText) row(cond, R.id.menu_list, 7).findViewById(R.id.et_input)).setText("120");
			// OK closes the condition editor, and its result goes back to the conditions list.
			cond.findViewById(R.id.btn_ok).performClick();
			back(cond, conds);
		}
		conds.findViewById(R.id.btn_next).performClick();
		back(conds, action);
		back(action, actions);
	}

	@Test
	public void planWithTwoActionsOneConditionedIsListed() {
		addAPlan(R.id.AddUnit_ry);
		final VMActivityWarnUnitEditInfo edit = next(tab, VMActivityWarnUnitEditInfo.class);
		type(edit, R.id.et_WarnName, "Motorway");
		edit.findViewById(R.id.btn_next).performClick();
		final VMActivityWarnUnitEditActions actions = next(edit, VMActivityWarnUnitEditActions.class);
		addAction(actions, "Too fast", true);
		addAction(actions, "Rest a while", false);
		actions.findViewById(R.id.btn_next).performClick();
		back(actions, edit);
		back(edit, tab);

		assertTrue(plans().contains("Motorway"));
		final VMActivityWarnUnitInfo info = openInfo("Motorway");
		// Four rows come before the actions, so two actions make 6 rows, with the actions at rows
		// 4 and 5 in the order they were added.
		assertEquals(6, ((ListView) info.findViewById(R.id.list_item)).getCount());
		final String first = rowText(info, R.id.list_item, 4);
		assertTrue(first, first.contains("Too fast") && first.contains("Engine speed") && first.contains("Vehicle speed")
				&& first.contains("120"));
		// The second action has no condition, so its row names no vehicle speed.
		assertFalse(rowText(info, R.id.list_item, 5).contains("Vehicle speed"));
	}

	@Test
	public void readOutItemsKeepTheirPlacesOverABackFromTheConditionsAndWhenTheActionIsSavedAgain() {
		addAPlan(R.id.AddUnit_ry);
		final VMActivityWarnUnitEditInfo edit = next(tab, VMActivityWarnUnitEditInfo.class);
		type(edit, R.id.et_WarnName, "Gauges");
		edit.findViewById(R.id.btn_next).performClick();
		final VMActivityWarnUnitEditActions actions = next(edit, VMActivityWarnUnitEditActions.class);
		row(actions, R.id.list_item, 0).findViewById(R.id.ib_proc0).performClick();
		VMActivityWarnActionEditInfo action = next(actions, VMActivityWarnActionEditInfo.class);
		type(action, R.id.et_WarnContent, "Read out");
		action.findViewById(R.id.include_warnPromptKind1).performClick();
		pick(action, 1);
		action.findViewById(R.id.include_warnPromptKind2).performClick();
		// Item 2, the coolant temperature, becomes the second thing to read out.
		pick(action, 2);
		action.findViewById(R.id.btn_next).performClick();
		final VMActivityWarnActionEditConds unfinished = next(action, VMActivityWarnActionEditConds.class);
		// Backing out of the conditions returns a cancel, and the action editor must still hold
		// both read-out items in their places.
		unfinished.onBackPressed();
		shadowOf(action).receiveResult(unfinished.getIntent(), Activity.RESULT_CANCELED, null);
		saveAction(action, actions);

		// Row 1 is the action saved above, because row 0 is the add row; tapping its title opens
		// it for editing.
		row(actions, R.id.list_item, 1).findViewById(R.id.tv_title).performClick();
		action = next(actions, VMActivityWarnActionEditInfo.class);
		assertEquals("Engine speed", ((TextView) action.findViewById(R.id.tv_warnPromptKind1)).getText().toString());
		assertEquals("Coolant temperature", ((TextView) action.findViewById(R.id.tv_warnPromptKind2)).getText().toString());
		// Saving again must keep the two items in the same order.
		saveAction(action, actions);
		actions.findViewById(R.id.btn_next).performClick();
		back(actions, edit);
		back(edit, tab);

		final String listed = rowText(openInfo("Gauges"), R.id.list_item, 4);
		// The info screen joins the read-out items with " ," in their chosen order.
		assertTrue(listed, listed.contains("Engine speed ,Coolant temperature"));
	}

	@Test
	public void titleEditedOnThePlansInfoIsShownOnReopening() {
		makePlan("Town");
		final VMActivityWarnUnitInfo info = openInfo("Town");
		info.findViewById(R.id.cib_rightBtn).performClick();
		// On this menu, the row with this id opens the plan's editor.
		choose(info, VMActivityDiagInfoEditMenu.class, R.id.AddUnitFromNet_ry);
		final VMActivityWarnUnitEditInfo edit = next(info, VMActivityWarnUnitEditInfo.class);
		type(edit, R.id.et_WarnName, "Old town");
		edit.findViewById(R.id.btn_next).performClick();
		final VMActivityWarnUnitEditActions actions = next(edit, VMActivityWarnUnitEditActions.class);
		actions.findViewById(R.id.btn_next).performClick();
		back(actions, edit);
		back(edit, info);
		// The back key finishes the info screen, so it has a result for the tab.
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		back(info, tab);

		assertFalse(plans().contains("Town"));
		// Row 1 of the info list shows the plan's title.
		assertEquals("Old town", rowText(openInfo("Old town"), R.id.list_item, 1));
	}

	@Test
	public void planDeletedFromItsRowAndFromItsInfoMenu() {
		makePlan("Night");
		makePlan("School run");

		deleteFromRow("Night");
		final VMActivityWarnUnitInfo info = openInfo("School run");
		info.findViewById(R.id.cib_rightBtn).performClick();
		// On this menu, the row with this id asks whether to delete the plan, and the answer is
		// confirmed next.
		choose(info, VMActivityDiagInfoEditMenu.class, R.id.AddUnitFromMyUnits_ry);
		confirm();
		back(info, tab);

		assertFalse(plans().contains("Night"));
		assertFalse(plans().contains("School run"));
	}

	@Test
	public void oneOfMyPlansAddedFromMyPlans() {
		makePlan("Holiday");
		makePlan("Daily");
		// A plan deleted from the tab stays among the user's own plans, so it can be added back.
		deleteFromRow("Holiday");

		addAPlan(R.id.AddUnitFromMyUnits_ry);
		final VMActivityWarnUnitSel mine = next(tab, VMActivityWarnUnitSel.class);
		final ListView list = (ListView) mine.findViewById(R.id.list_unit);
		final List<String> offered = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			offered.add(rowText(mine, R.id.list_unit, i));
		// The picker offers only plans that are not on the tab already.
		assertFalse(offered.contains("Daily"));
		// The click position is the index of the deleted plan among the offered rows.
		list.performItemClick(null, offered.indexOf("Holiday"), 0);
		back(mine, tab);

		assertTrue(plans().contains("Holiday"));
	}

	@Test
	public void plansUuidHandedThroughAParcelReadsBackEqual() {
		makePlan("Weekend");
		cell("Weekend").performClick();
		final Intent sent = shadowOf(tab).getNextStartedActivity();

		final OLUuid unit = sent.getParcelableExtra("ReqParamUnitUuid");
		// The parcelled copy is a new object, so the uuids are compared with IsEqual and not by
		// reference.
		assertTrue(unit.IsEqual(parcelled(sent).getParcelableExtra("ReqParamUnitUuid")));
	}
}
