/*
 * Builds the view for one report mode item: a level-prefixed title over a LinearLayout filled with
 * TextViews read from the diag manager's report tree. The constructor inflates the layout and at
 * once calls buildContent. buildContent picks a flat or nested walk by item id, and that walk
 * recurses through child items, indenting and shrinking the text with depth. A leaf value is green
 * when isOk is set and red otherwise, and top-level siblings are split by thin separators.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagModeItemValue;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

public class DiagModeRecordView {

	private int level;
	private Activity activity;
	private TextView titleView;
	private LinearLayout contentsLayout;
	private OLMgrDiag mgrDiag;
	private OLDiagModeItemValue itemValue;
	private View rootView;

	/**
	 * indentPx is one indent step, 4 dp converted to pixels. Text sizes are in sp, starting at 16
	 * and dropping 2 per level down to a floor of 10.
	 */
	private int indentPx;
	private int baseTextSize;
	private int textSizeStep;
	private int minTextSize;

	public View getView() {
		return rootView;
	}
	public DiagModeRecordView(Activity activity,
			LayoutInflater layoutInflater, int level, OLDiagModeItemValue item) {
		super();
		this.level = level;
		this.activity = activity;
		this.itemValue = item;
		rootView = layoutInflater.inflate(
				R.layout.page_diag_report_mode_record, null);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		contentsLayout = (LinearLayout) rootView.findViewById(R.id.ll_contents);
		mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;
		indentPx = rocket.vehiclemgr.android.CommonUtil.dpToPx(
				this.activity, 4.0F);
		baseTextSize = 16;
		textSizeStep = 2;
		minTextSize = 10;
		// The report data for itemValue is read here, at construction time, not when getView is
		// called.
		buildContent();
	}

	private void buildContent() {
		titleView
				.setText(getLevelTitle(level, itemValue.title));
		// Item ids 3 and 6 use addItemsFlat and every other id uses addItemsWithChildren. With no
		// children, either path is replaced by one green message at level 2: VMDiagCheckNoTC for
		// ids 3 and 6, VMDiagCheckNoData otherwise.
		int cnt = mgrDiag.GetRelModeReportItemCnt(itemValue.itemId);
		if (itemValue.itemId == 3 || itemValue.itemId == 6) {
			if (cnt == 0) {
				TextView tView = new TextView(activity);
				tView.setText(R.string.VMDiagCheckNoTC);
				tView.setTextColor(0xff1b9b0e);
				tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(2));
				tView.setLayoutParams(createItemParams(2));
				contentsLayout.addView(tView);
			} else {
				addItemsFlat(itemValue.itemId, 2);
			}
		} else {
			if (cnt == 0) {
				TextView tView = new TextView(activity);
				tView.setText(R.string.VMDiagCheckNoData);
				tView.setTextColor(0xff1b9b0e);
				tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(2));
				tView.setLayoutParams(createItemParams(2));
				contentsLayout.addView(tView);
			} else {
				addItemsWithChildren(itemValue.itemId, 2);
			}
		}
	}

	/**
	 * Recursive walk that adds rows for each child of itemId and descends, with indentLevel + 1,
	 * into any child that has children of its own. At level 2 a child gets a numbered title, and a
	 * leaf also gets its value on a line one indent deeper. Below level 2 a leaf is one "title :
	 * value" line and a parent is a prefixed header.
	 */
	private void addItemsWithChildren(int itemId, int indentLevel) {
		int cnt = mgrDiag.GetRelModeReportItemCnt(itemId);
		for (int j = 0; j < cnt; j++) {
			OLDiagModeItemValue v = mgrDiag.GetRelModeReportItemValue(itemId, j);
			int subCnt = mgrDiag.GetRelModeReportItemCnt(v.itemId);
			if (indentLevel == 2) {// 一级标题
				// Separators go only between top-level entries, never before the first one.
				if (j != 0) {
					addSeparator();
				}
				TextView tView = new TextView(activity);
				tView.setText(getNumberedTitle(cnt, j, v.title));
				tView.setTextColor(0xff54789d);
				tView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						getTextSize(indentLevel));
				tView.setLayoutParams(createItemParams(indentLevel));
				contentsLayout.addView(tView);
				if (subCnt == 0) {// 子项 有数据
					TextView tView1 = new TextView(activity);
					// A null or empty value shows the VMComNoWu string instead of a blank line.
					if (v.value == null || v.value.length() == 0) {
						tView1.setText(R.string.VMComNoWu);
					} else
						tView1.setText(v.value);
					if (v.isOk)
						tView1.setTextColor(0xff1b9b0e);
					else
						tView1.setTextColor(0xfff9032b);
					tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							getTextSize(indentLevel));
					tView1
							.setLayoutParams(createItemParams(indentLevel + 1));
					contentsLayout.addView(tView1);
				}
			} else {
				if (subCnt == 0) {// 子项 有数据
					TextView tView = new TextView(activity);
					if (v.value == null || v.value.length() == 0) {
						tView.setText(v.title + " : "
								+ activity.getString(R.string.VMComNoWu));
					} else
						tView.setText(v.title + " : " + v.value);
					if (v.isOk)
						tView.setTextColor(0xff1b9b0e);
					else
						tView.setTextColor(0xfff9032b);
					tView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							getTextSize(indentLevel));
					tView.setLayoutParams(createItemParams(indentLevel));
					contentsLayout.addView(tView);
				} else {
					TextView tView = new TextView(activity);
					// A level 3 parent gets the Pre0 prefix in blue-gray; a deeper parent gets the
					// Pre1 prefix in black.
					if (indentLevel == 3) {
						tView.setText(getPrefixedItemTitle(v.title));
						tView.setTextColor(0xff54789d);
					} else {
						tView.setText(getPrefixedSubTitle(v.title));
						tView.setTextColor(0xff000000);
					}
					tView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							getTextSize(indentLevel));
					tView.setLayoutParams(createItemParams(indentLevel));
					contentsLayout.addView(tView);
				}
			}
			if (subCnt != 0) {
				addItemsWithChildren(v.itemId, indentLevel + 1);
			}
		}
	}

	/**
	 * Every child, leaf or not, gets a title row colored by getTextColor, and each leaf is
	 * followed by its value on a second row at the same indent. Titles are numbered at level 2,
	 * Pre0-prefixed at level 3 and Pre1-prefixed deeper.
	 */
	private void addItemsFlat(int itemId, int indentLevel) {
		int cnt = mgrDiag.GetRelModeReportItemCnt(itemId);
		// Choose title prefix according to indentLevel
		for (int j = 0; j < cnt; j++) {
			OLDiagModeItemValue v = mgrDiag.GetRelModeReportItemValue(itemId, j);
			if (indentLevel == 2 && j != 0) {
				addSeparator();
			}
			TextView tView = new TextView(activity);
			tView.setTextColor(getTextColor(indentLevel));
			if (indentLevel == 2) {
				tView.setText(getNumberedTitle(cnt, j, v.title));
			} else if (indentLevel == 3) {
				tView.setText(getPrefixedItemTitle(v.title));
			} else {
				tView.setText(getPrefixedSubTitle(v.title));
			}
			tView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					getTextSize(indentLevel));
			tView.setLayoutParams(createItemParams(indentLevel));
			contentsLayout.addView(tView);
			if (mgrDiag.GetRelModeReportItemCnt(v.itemId) == 0) {// 子项 有数据
				TextView tView1 = new TextView(activity);
				if (v.value == null || v.value.length() == 0) {
					tView1.setText(R.string.VMComNoWu);
				} else
					tView1.setText(v.value);
				if (v.isOk)
					tView1.setTextColor(0xff1b9b0e);
				else
					tView1.setTextColor(0xfff9032b);
				tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						getTextSize(indentLevel));
				tView1.setLayoutParams(createItemParams(indentLevel));
				contentsLayout.addView(tView1);
			} else {
				// Once indentLevel exceeds 10 the method returns, so neither this child's subtree
				// nor its later siblings are drawn.
				if (indentLevel > 10)
					return;
				addItemsFlat(v.itemId, indentLevel + 1);
			}
		}
	}

	/**
	 * Left margin in pixels: level 2 is flush (0), and level 5 is 3 * indentPx.
	 */
	private int getIndent(int i) {
		return (i - 2) * indentPx;
	}

	/**
	 * Returns 16 at level 2, 14 at level 3 and 12 at level 4. Level 6 would give 8, which is
	 * raised to minTextSize 10.
	 */
	private int getTextSize(int indentLevel) {
		switch (indentLevel) {
		case 2:
			return baseTextSize;
		default: {
			int size = baseTextSize - (indentLevel - 2) * textSizeStep;
			if (size < minTextSize)
				size = minTextSize;
			return size;
		}
		}
	}

	/**
	 * A full-width 1 dp line; its top and bottom margins of 4 are raw pixels, not converted from
	 * dp.
	 */
	private LayoutParams createSeparatorParams() {
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				CommonUtil.dpToPx(
						activity, 1.0F));
		params.setMargins(0, 4, 0, 4);
		return params;
	}

	private LayoutParams createItemParams(int indentLevel) {
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		int indentPx = getIndent(indentLevel);
		params.setMargins(indentPx, 0, 0, 0);
		return params;
	}

	private void addSeparator() {
		ImageView sep = new ImageView(activity);
		sep.setBackgroundColor(activity.getResources().getColor(
				R.color.blackgray));
		sep.setLayoutParams(createSeparatorParams());
		contentsLayout.addView(sep);
	}

	/**
	 * Levels 1 to 9 each map to their own prefix string. Any other level leaves the prefix empty,
	 * so the result is a space followed by the title.
	 */
	private String getLevelTitle(int level, String contentTitle) {
		String prefix = "";
		switch (level) {
		case 1:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh1);
			break;
		case 2:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh2);
			break;
		case 3:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh3);
			break;
		case 4:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh4);
			break;
		case 5:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh5);
			break;
		case 6:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh6);
			break;
		case 7:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh7);
			break;
		case 8:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh8);
			break;
		case 9:
			prefix = CommonUtil.getString(activity,
					R.string.VMDiagReportLevel1ItemTh9);
			break;
		default:
			break;
		}
		prefix += " ";
		prefix += contentTitle;
		return prefix;
	}

	/**
	 * With up to 9 siblings, each index 0 to 8 takes its own prefix string; since index stays
	 * below size, no index misses a case. With 10 or more it uses a 1-based number in parentheses,
	 * e.g. index 11 gives "(12) title".
	 */
	private String getNumberedTitle(int size, int index, String title) {
		String prefix = null;
		if (size <= 9) {
			switch (index) {
			case 0:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh1);
				break;
			case 1:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh2);
				break;
			case 2:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh3);
				break;
			case 3:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh4);
				break;
			case 4:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh5);
				break;
			case 5:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh6);
				break;
			case 6:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh7);
				break;
			case 7:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh8);
				break;
			case 8:
				prefix = CommonUtil.getString(activity,
						R.string.VMDiagReportLevel2ItemTh9);
				break;
			default:
				break;
			}
		} else {
			prefix = "(" + Integer.toString(index + 1) + ")";
		}
		prefix += " ";
		prefix += title;
		return prefix;
	}

	private String getPrefixedItemTitle(String title) {
		String prefix = CommonUtil.getString(activity,
				R.string.VMDiagReportItemPre0)
				+ " " + title;
		return prefix;
	}

	private String getPrefixedSubTitle(String title) {
		String prefix = CommonUtil.getString(activity,
				R.string.VMDiagReportItemPre1)
				+ " " + title;
		return prefix;
	}

	/**
	 * Titles at levels 2 and 3 are blue-gray; deeper titles are black.
	 */
	private int getTextColor(int level) {
		switch (level) {
		case 2:
		case 3:
			return 0xff54789d;
		default:
			return 0xff000000;
		}
	}

}
