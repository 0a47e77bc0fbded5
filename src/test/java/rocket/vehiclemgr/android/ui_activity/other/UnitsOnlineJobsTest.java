/*
 * Works online units across accounts. One registered account builds and shares a dashboard, check
 * or plan through its editor screens. A second account then opens the search for that kind and
 * downloads the unit, and for skins the picker, tab drawing and skin manager are checked. Screens
 * never return on their own: each step finds the screen a click opened, clicks in it, and hands
 * its result back by hand with answer, or with answerTab when the opener is the current tab.
 * Because of that, nested screens must be answered innermost first. found and download poll until
 * results and downloads arrive, and tab() is re-read at each use, since switching tabs changes
 * which activity it returns.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.AppHarness;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrDiag;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrVIMenu;
import rocket.vehiclemgr.android.ui_activity.diag.UnitListAdapter2;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagInfoEditMenu;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagMenu;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagUnitEditModeBeginCond;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagUnitEditModeCheckItems;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagUnitEditModeInfo;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagUnitEditModeItems;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagUnitInfoMode;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnitDetail;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnitEdit;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnits;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMMeterBoardView;
import rocket.vehiclemgr.android.ui_activity.viskin.VMActivityVISkinMgr;
import rocket.vehiclemgr.android.ui_activity.viskin.VMActivityVISkinSel;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnActionEditConds;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnActionEditInfo;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnMenu;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitEditActions;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitEditInfo;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitInfo;

/**
 * Units online as users work them: one shares a dashboard, a check or a plan, and another account
 * finds it with the search of its kind and downloads it; a skin the service offers is found,
 * downloaded, chosen and deleted. The engine keeps each account's units; each test names its own.
 */
public class UnitsOnlineJobsTest extends JobsTestBase {

	/**
	 * This counter is static, so it keeps rising across all tests in the JVM and each registered
	 * login within a run differs.
	 */
	private static int users;

	private void newUser() throws InterruptedException {
		// The login joins "online", the next count, "x" and nanoTime modulo 100000, for example
		// online3x41872. The time part keeps names apart between runs as well as within one.
		register("online" + ++users + "x" + System.nanoTime() % 100000, "secret88");
	}

	private static Activity tab() {
		// This is the activity in the manager's current tab. Callers re-read it rather than keep
		// it, because clicking another tab changes the result.
		return VMActivityMgr.instance.getLocalActivityManager().getCurrentActivity();
	}

	/** Hands a closed screen's answer to the screen that opened it. */
	private static void answer(Activity caller, Activity closed) {
		// The closed screen must already have called finish, since its result is read from it.
		assertTrue(closed.isFinishing());
		// The closed screen's own intent is passed as the request, along with its result code and
		// result data, so the caller receives exactly what the closed screen set.
		shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
				shadowOf(closed).getResultIntent());
	}

	/** The tab is paused while a screen opened from it is in front, and gets its answer on return. */
	private static void answerTab(Activity closed) {
		final LocalActivityManager group = VMActivityMgr.instance.getLocalActivityManager();
		// The tab is paused before its result is delivered and resumed after it.
		group.dispatchPause(false);
		answer(tab(), closed);
		group.dispatchResume();
	}

	private static void pick(ListView list, int row) {
		// A fresh row view is built and passed as the clicked view, so a listener that reads
		// children of the clicked row finds them.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	private static List<String> rows(ListView list) {
		final List<String> texts = new ArrayList<>();
		// This collects the shown texts of every row in order, building each row anew. An empty
		// adapter gives an empty list.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.addAll(AppHarness.shownTexts(list.getAdapter().getView(i, null, list)));
		return texts;
	}

	private static int rowOf(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (AppHarness.shownTexts(list.getAdapter().getView(i, null, list)).contains(text))
				return i;
		// A missing text fails the test with that text in the message, instead of returning a
		// position that getView would reject.
		throw new AssertionError(text + " is not listed");
	}

	private static void on(View shareSwitch) {
		((ControlSlidButton) shareSwitch).turnOn();
	}

	/** The dashboard tab's menu, with an entry picked. */
	private void menu(int entry) {
		// The right button in the dashboard tab's title bar opens the menu screen.
		tab().findViewById(R.id.cib_rightBtn).performClick();
		final VMActivityMgrVIMenu menu = openNext(tab(), VMActivityMgrVIMenu.class);
		menu.findViewById(entry).performClick();
		// The menu finishes on the click, and its result reaches the tab through answerTab's pause
		// and resume.
		answerTab(menu);
	}

	private static void tool(VMActivityVIUnitEdit edit, int cell) {
		((ListView) edit.findViewById(R.id.list_tool_bar)).performItemClick(null, cell, cell);
	}

	/** Menu "New": a dashboard of one meter, with a title and a description, shared on its details. */
	private void shareDashboard(String title) {
		menu(R.id.CreateMB);
		final VMActivityVIUnitEdit edit = openNext(tab(), VMActivityVIUnitEdit.class);
		// Tool bar cell 3 opens the item menu, and its first row is picked. Cell 1 is then clicked
		// twice, and the details screen is taken only after the second click.
		tool(edit, 3);
		final VMActivityMenu items = openNext(edit, VMActivityMenu.class);
		pick((ListView) items.findViewById(R.id.menu_list), 0);
		answer(edit, items);
		tool(edit, 1);
		tool(edit, 1);
		final VMActivityVIUnitDetail detail = openNext(edit, VMActivityVIUnitDetail.class);
		type(detail.findViewById(R.id.include_title), title);
		type(detail.findViewById(R.id.include_desc), "Shared by its maker");
		// The share switch lives inside the include_share row and is turned on directly with
		// turnOn, not by a slide.
		on(detail.findViewById(R.id.include_share).findViewById(R.id.switch_id));
		detail.findViewById(R.id.cib_rightBtn).performClick();
		answer(edit, detail);
		// The editor's left title-bar button closes it, and its result goes to the tab the same
		// way the menu's did.
		edit.findViewById(R.id.cib_leftBtn).performClick();
		answerTab(edit);
	}

	private static void type(View include, String text) {
		((EditText) include.findViewById(R.id.et_input)).setText(text);
	}

	/** The results a search screen lists on its first page, once the search has brought them. */
	private static ListView found(VMActivitySearchUnits search, String title) throws InterruptedException {
		// Only the first page of the search screen's pager views is read for results.
		final ListView list = (ListView) search.pageViews.get(0).findViewById(R.id.list_unit);
		// The lambda yields null until the title is among the rows, so await keeps polling while
		// the search is still fetching.
		return await(() -> rows(list).contains(title) ? list : null);
	}

	/** Downloads a unit found on its detail screen, which the search then marks as used. */
	private VMActivitySearchUnitDetail download(VMActivitySearchUnits search, String title) throws InterruptedException {
		final ListView list = found(search, title);
		// The row position is looked up only after the results are in, because until then it is
		// not fixed.
		pick(list, rowOf(list, title));
		final VMActivitySearchUnitDetail detail = openNext(search, VMActivitySearchUnitDetail.class);
		detail.findViewById(R.id.btn_download).performClick();
		// The finish label turning visible marks the end of the download; until then the lambda
		// yields null.
		await(() -> detail.findViewById(R.id.tv_downloadfinish).getVisibility() == View.VISIBLE ? true : null);
		// The marker is the VMAlreadyUse string in brackets, built from the same resource the
		// screen uses, so it matches in any locale.
		final String used = "(" + search.getString(R.string.VMAlreadyUse) + ")";
		// The row is rebuilt from the adapter, so the marker shows the adapter's data after the
		// download rather than a view drawn before it.
		assertTrue(AppHarness.shownTexts(list.getAdapter().getView(rowOf(list, title), null, list)).contains(used));
		return detail;
	}

	@Test
	public void sharedDashboardIsFoundByAnotherAccountAndDownloadedIntoMyUnitsAndOntoTheTab() throws Exception {
		newUser();
		shareDashboard("Mountain board");

		// A second account is registered after the first one shares, so the unit it finds can only
		// have come from the service.
		newUser();
		menu(R.id.CreateMBFromNet);
		final VMActivitySearchUnits search = openNext(tab(), VMActivitySearchUnits.class);
		final ListView list = found(search, "Mountain board");
		// the row shows the dashboard's picture once it is fetched
		final int row = rowOf(list, "Mountain board");
		// The await ends once the row's image view holds a bitmap, meaning the picture has been
		// fetched.
		await(() -> ((BitmapDrawable) ((ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.iv_pic))
				.getDrawable()).getBitmap());
		final VMActivitySearchUnitDetail detail = download(search, "Mountain board");

		// The detail's right button opens My Units, whose first row leads to the dashboards list;
		// the download must appear there.
		detail.findViewById(R.id.cib_rightBtn).performClick();
		final VMActivityMyUnits mine = openNext(detail, VMActivityMyUnits.class);
		pick((ListView) mine.findViewById(R.id.list_view), 0);
		assertTrue(rows((ListView) openNext(mine, VMActivityVIUnits.class).findViewById(R.id.list_unit))
				.contains("Mountain board"));

		// The test goes back from the detail and then presses back on the search, whose result
		// goes to the tab, which must then show the new dashboard.
		detail.findViewById(R.id.cib_leftBtn).performClick();
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answerTab(search);
		assertTrue(AppHarness.shownTexts(AppHarness.content(tab())).contains("Mountain board"));
	}

	/** The cell of a tab's list (two a row) that shows the text: a unit's title, or the add cell's. */
	private static View cell(ListView list, String text) {
		final View row = list.getAdapter().getView(rowOf(list, text), null, list);
		// Each row holds two cells. The left one is taken if it shows the text, otherwise the
		// right one is returned without checking it.
		return AppHarness.shownTexts(row.findViewById(R.id.layout1)).contains(text) ? row.findViewById(R.id.layout1)
				: row.findViewById(R.id.layout2);
	}

	/** The info screen's menu, from its title bar: its edit row. */
	private void edit(Activity info) {
		info.findViewById(R.id.cib_rightBtn).performClick();
		final VMActivityDiagInfoEditMenu menu = openNext(info, VMActivityDiagInfoEditMenu.class);
		// On this menu the edit row carries the AddUnitFromNet_ry id, the same id the tab menus
		// use for their search row.
		menu.findViewById(R.id.AddUnitFromNet_ry).performClick();
		answer(info, menu);
	}

	/** The first view of a screen's tree that is such. */
	private static View find(View view, Predicate<View> such) {
		// The search is depth first, testing a parent before its children in order and returning
		// the first match, or null if none is found.
		if (such.test(view))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (find(((ViewGroup) view).getChildAt(i), such) != null)
				return find(((ViewGroup) view).getChildAt(i), such);
		return null;
	}

	/** The Diagnosis tab's list (of quick or of trace checks) that shows the text. */
	private static ListView checks(Activity tab, String text) {
		// A tab can hold several list views. The one wanted uses UnitListAdapter2 and lists the
		// text, and that tells the quick check list from the trace check list.
		return (ListView) find(AppHarness.content(tab), view -> view instanceof ListView
				&& ((ListView) view).getAdapter() instanceof UnitListAdapter2 && rows((ListView) view).contains(text));
	}

	/** The Diagnosis tab's menu from its add cell, with a row picked. */
	private void diagMenu(Activity tab, int row) {
		final String add = tab.getString(R.string.diag_unit_add);
		// The add cell is found by its label, so the click reaches it whichever list and cell hold
		// it.
		cell(checks(tab, add), add).performClick();
		final VMActivityDiagMenu menu = openNext(tab, VMActivityDiagMenu.class);
		menu.findViewById(row).performClick();
		answer(tab, menu);
	}

	@Test
	public void sharedCheckIsFoundAndDownloadedByAnotherAccount() throws Exception {
		newUser();
		VMActivityMgrDiag tab = open(VMActivityMgrDiag.class);
		diagMenu(tab, R.id.creatModePlan_ly);
		VMActivityDiagUnitEditModeInfo info = openNext(tab, VMActivityDiagUnitEditModeInfo.class);
		type(info, R.id.et_DiagName, "Shared check");
		info.findViewById(R.id.include_begincond).performClick();
		final VMActivityDiagUnitEditModeBeginCond cond = openNext(info, VMActivityDiagUnitEditModeBeginCond.class);
		// The first begin condition is picked and confirmed, and its result reaches the info
		// screen before Next is clicked.
		pick((ListView) cond.findViewById(R.id.menu_list), 0);
		cond.findViewById(R.id.btn_ok).performClick();
		answer(info, cond);
		info.findViewById(R.id.btn_next).performClick();
		VMActivityDiagUnitEditModeItems items = openNext(info, VMActivityDiagUnitEditModeItems.class);
		final ListView itemList = (ListView) items.findViewById(R.id.list_item);
		// The first item row's ib_proc0 button opens the check item picker, where row 1 is chosen
		// and confirmed.
		itemList.getAdapter().getView(0, null, itemList).findViewById(R.id.ib_proc0).performClick();
		final VMActivityDiagUnitEditModeCheckItems checks = openNext(items, VMActivityDiagUnitEditModeCheckItems.class);
		pick((ListView) checks.findViewById(R.id.menu_list), 1);
		checks.findViewById(R.id.btn_ok).performClick();
		answer(items, checks);
		// Finish closes the items screen. Then the answers run outward, items to info and info to
		// the tab, each to the screen it closed over.
		items.findViewById(R.id.btn_finish).performClick();
		answer(info, items);
		answer(tab, info);

		// shared on its info screen: Edit, a description and the share switch
		cell(checks(tab, "Shared check"), "Shared check").performClick();
		final Activity shown = openNext(tab, VMActivityDiagUnitInfoMode.class);
		edit(shown);
		info = openNext(shown, VMActivityDiagUnitEditModeInfo.class);
		type(info, R.id.et_Description, "Engine at rest");
		// The share switch is turned on before Next, and the items screen is then finished without
		// changes.
		on(info.findViewById(R.id.btn_share));
		info.findViewById(R.id.btn_next).performClick();
		items = openNext(info, VMActivityDiagUnitEditModeItems.class);
		items.findViewById(R.id.btn_finish).performClick();
		answer(info, items);
		answer(shown, info);

		newUser();
		tab = open(VMActivityMgrDiag.class);
		diagMenu(tab, R.id.AddUnitFromNet_ry);
		// download itself asserts that the row is marked as used, so reaching this point means the
		// check was fetched.
		download(openNext(tab, VMActivitySearchUnits.class), "Shared check");
	}

	/** The Warnings tab's plan list. */
	private static ListView plans() {
		// Clicking the Warnings tab and running the looper switches the current tab, so tab() then
		// returns the Warnings screen.
		VMActivityMgr.instance.findViewById(R.id.ll_tab_warn).performClick();
		AppHarness.runLooper();
		return (ListView) tab().findViewById(R.id.list_plan);
	}

	/** The Warnings tab's menu from its add cell, with a row picked. */
	private void warnMenu(int row) {
		cell(plans(), tab().getString(R.string.shell_warn_add)).performClick();
		final VMActivityWarnMenu menu = openNext(tab(), VMActivityWarnMenu.class);
		menu.findViewById(row).performClick();
		answer(tab(), menu);
	}

	@Test
	public void sharedPlanIsFoundAndDownloadedByAnotherAccount() throws Exception {
		newUser();
		warnMenu(R.id.AddUnit_ry);
		VMActivityWarnUnitEditInfo edit = openNext(tab(), VMActivityWarnUnitEditInfo.class);
		type(edit, R.id.et_WarnName, "Shared plan");
		edit.findViewById(R.id.btn_next).performClick();
		VMActivityWarnUnitEditActions actions = openNext(edit, VMActivityWarnUnitEditActions.class);
		final ListView list = (ListView) actions.findViewById(R.id.list_item);
		// The first action row's ib_proc0 button opens the action editor, where the warning text
		// is set.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ib_proc0).performClick();
		final VMActivityWarnActionEditInfo action = openNext(actions, VMActivityWarnActionEditInfo.class);
		type(action, R.id.et_WarnContent, "Slow down");
		action.findViewById(R.id.btn_next).performClick();
		final VMActivityWarnActionEditConds conds = openNext(action, VMActivityWarnActionEditConds.class);
		// Conditions keep their defaults, and Next closes them. The answers then run outward:
		// conditions to action, action to actions.
		conds.findViewById(R.id.btn_next).performClick();
		answer(action, conds);
		answer(actions, action);
		actions.findViewById(R.id.btn_next).performClick();
		answer(edit, actions);
		answer(tab(), edit);

		// shared on its info screen: Edit, a description and the share switch
		cell(plans(), "Shared plan").performClick();
		final Activity info = openNext(tab(), VMActivityWarnUnitInfo.class);
		edit(info);
		edit = openNext(info, VMActivityWarnUnitEditInfo.class);
		type(edit, R.id.et_Description, "Speed on the motorway");
		on(edit.findViewById(R.id.btn_share));
		edit.findViewById(R.id.btn_next).performClick();
		actions = openNext(edit, VMActivityWarnUnitEditActions.class);
		actions.findViewById(R.id.btn_next).performClick();
		answer(edit, actions);
		answer(info, edit);

		newUser();
		warnMenu(R.id.AddUnitFromNet_ry);
		download(openNext(tab(), VMActivitySearchUnits.class), "Shared plan");
	}

	private static byte[] picture() throws Exception {
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		// This is a blank 8 by 8 PNG encoded in memory. Its size is what the drawing check below
		// looks for.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		return png.toByteArray();
	}

	@Test
	public void skinFoundIsDownloadedChosenAndDeleted() throws Exception {
		// The skin is offered by the service before any account exists, with the 8 by 8 picture
		// for both of its images.
		backend.addSkin("Night", "A dark dial", picture(), picture());
		newUser();
		// The account gets a dashboard on its tab, and the chosen skin is later drawn under that
		// dashboard.
		shareDashboard("Skinned board");
		menu(R.id.StyleChange);
		final VMActivityVISkinSel sel = openNext(tab(), VMActivityVISkinSel.class);
		sel.findViewById(R.id.btn_search_skin).performClick();
		final VMActivitySearchUnits search = openNext(sel, VMActivitySearchUnits.class);
		// After the download the test goes back from the detail and presses back on the search,
		// whose answer goes to the skin picker.
		download(search, "Night").findViewById(R.id.cib_leftBtn).performClick();
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(sel, search);

		// chosen in the picker, the skin's picture is drawn under the dashboard's meters
		final ListView skins = (ListView) sel.findViewById(R.id.list_unit);
		// The picker lists the downloaded skin first and Plain after it, so row 0 picks Night.
		assertEquals(List.of("Night", "Plain"), rows(skins));
		pick(skins, 0);
		answerTab(sel);
		final View board = find(AppHarness.content(tab()), view -> view instanceof VMMeterBoardView);
		// The bitmap is one pixel larger in each direction than the board, so it is at least 1 by
		// 1 even when the board has no size; createBitmap rejects zero sizes.
		final Bitmap drawn = Bitmap.createBitmap(board.getWidth() + 1, board.getHeight() + 1, Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(drawn));
		// Robolectric's shadow bitmap records draw calls as text. A source rectangle from 0,0 to
		// 8,8 matches the 8 by 8 skin picture, which shows the skin was drawn.
		final String shown = shadowOf(drawn).getDescription();
		assertTrue(shown, shown.contains("taken from Rect(0, 0 - 8, 8)"));

		final VMActivityVISkinMgr manager = open(VMActivityVISkinMgr.class);
		final ListView managed = (ListView) manager.findViewById(R.id.list_unit);
		// The row's arrow icon starts deletion, and the alert's positive button confirms it.
		managed.getAdapter().getView(rowOf(managed, "Night"), null, managed).findViewById(R.id.iv_list_arrow).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the confirm before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rows(managed).contains("Night"));
		// A newly opened picker lists only Plain, so the deletion removed the kept skin and not
		// just a row in the manager's list.
		assertEquals(List.of("Plain"), rows((ListView) open(VMActivityVISkinSel.class).findViewById(R.id.list_unit)));
	}

}
