/*
 * Header row of one section in the leaf-condition editor, and the data source for that section's
 * choice rows. Type 0 holds the comparison relation and type 1 the comparison value. Titles and
 * descriptions are read from activity.leafCond and activity.monitorItem, so refresh must be called
 * after either changes. The adapter and LeafCondChoiceRow use getRowCount, getItemText and
 * isChecked to lay out and mark the options.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

/**
 * 节标题行：条件关系、数值关系
 */
class LeafCondSectionRow extends LeafCondRow {
	TextView titleView;
	TextView descView;
	final  VMActivityDiagUnitEditTraceLeafCond activity;

	LeafCondSectionRow(VMActivityDiagUnitEditTraceLeafCond activity, int type) {
		super(activity, type);

		this.activity = activity;
		view = activity.inflater.inflate(R.layout.list_section0, null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		descView = (TextView) view.findViewById(R.id.tv_desc);

		// Set value article's title
		descView.setVisibility(View.VISIBLE);
		switch (type) {
		case 0:
			titleView.setText(R.string.Condition);
			break;
		case 1:
			// A null or empty unit picks the title without a unit; otherwise the unit is put into
			// the format string.
			if (activity.monitorItem.unit == null || activity.monitorItem.unit.length() == 0) {
				titleView.setText(R.string.VMDiagTraceEditValueTitleNoUnit);
			} else {
				String format = CommonUtil.getString(activity,
					R.string.VMDiagTraceCondEditValueTitleHasUnitFormat);
				titleView.setText(String.format(format, activity.monitorItem.unit));
			}
			break;
		}

		refresh();
	}

	@Override
	void refresh() {
		switch (type) {
		case 0: /* compare mode */
			switch (activity.leafCond.rel) {
			case 1:
				descView.setText(R.string.OLI_DTLCR_Greater);
				break;
			case 2:
				descView.setText(R.string.OLI_DTLCR_Less);
				break;
			case 3:
				descView.setText(R.string.OLI_DTLCR_GreaterEqual);
				break;
			case 4:
				descView.setText(R.string.OLI_DTLCR_LessEqual);
				break;
			case 5:
				descView.setText(R.string.OLI_DTLCR_Equal);
				break;
			}
			break;
		case 1: /* value desc or item name */
			if (activity.monitorItem.valueMVK == 1) {
				// Linear search for the first enum entry whose number equals the stored value;
				// that entry's label becomes the description.
				int index;
				for (index = 0; index < activity.enumValues.length &&
					activity.enumValues[index].dataValue.nValue !=
					activity.leafCond.satisfyValue.nValue; ++index) ;

				descView.setText(activity.enumValues[index].stringValue);
			} else if (activity.monitorItem.valueMVK == 0) {
				// valueMVK 0 shows the stored int; any other non-enum value shows the stored
				// double.
				descView.setText(Integer.toString(activity.leafCond.satisfyValue.nValue));
			} else {
				descView.setText(Double.toString(activity.leafCond.satisfyValue.dValue));
			}
			break;
		}
	}

	int getRowCount() {
		// Type 0 has five relations; type 1 has one row per enum entry in enum mode and a single
		// input row otherwise; other types have none.
		int rowCount = 1;

		switch (type) {
		case 0: /* compare mode */
			rowCount = 5;
			break;
		case 1: /* value desc or item name */
			rowCount = (activity.monitorItem.valueMVK == 1) ?
				activity.enumValues.length : 1;
			break;
		default:
			rowCount = 0;
			break;
		}

		return rowCount;
	}

	String getItemText(int position) {
		// Returns null for positions outside 0 to 4 in type 0, and for type 1 outside enum mode.
		String text = null;

		switch (type) {
		case 0: /* compare mode */
			switch (position) {
			case 0:
				text = CommonUtil.getString(activity, R.string.OLI_DTLCR_Greater);
				break;
			case 1:
				text = CommonUtil.getString(activity, R.string.OLI_DTLCR_Less);
				break;
			case 2:
				text = CommonUtil.getString(activity, R.string.OLI_DTLCR_GreaterEqual);
				break;
			case 3:
				text = CommonUtil.getString(activity, R.string.OLI_DTLCR_LessEqual);
				break;
			case 4:
				text = CommonUtil.getString(activity, R.string.OLI_DTLCR_Equal);
				break;
			}
			break;
		case 1: /* value desc or item name */
			if (activity.monitorItem.valueMVK == 1) {
				text = activity.enumValues[position].stringValue;
			}
			break;
		}

		return text;
	}

	boolean isChecked(int position) {
		// A relation row is checked when rel equals its position plus one: rel 3 marks position 2,
		// the OLI_DTLCR_GreaterEqual entry. A value row is checked when its enum number equals the
		// stored value.
		boolean checked = false;

		switch (type) {
		case 0: /* compare mode */
			switch (activity.leafCond.rel) {
			case 1:
				if (position == 0) checked = true;
				break;
			case 2:
				if (position == 1) checked = true;
				break;
			case 3:
				if (position == 2) checked = true;
				break;
			case 4:
				if (position == 3) checked = true;
				break;
			case 5:
				if (position == 4) checked = true;
				break;
			}
			break;
		case 1: /* value desc or item name */
			if (activity.monitorItem.valueMVK == 1 && activity.leafCond.satisfyValue.nValue ==
				activity.enumValues[position].dataValue.nValue) {
				checked = true;
			}
			break;
		}

		return checked;
	}
}
