/*
 * Supplies the rows of the warn unit info list from the activity's unit index info and dashboard.
 * In portrait the list shows a base section header, title, description, an actions section header
 * and one row per action. In landscape getCount and getView skip the first three rows, so only the
 * actions part is listed. Each call to getView inflates a fresh row and tags it with a section or
 * item holder.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class UnitInfoAdapter extends BaseAdapter {
    final VMActivityWarnUnitInfo    activity;

    /**
     * These are the logical row positions as seen in portrait. Landscape maps visible rows onto
     * them by adding three.
     */
    private final int   baseSectionRow = 0;
    private final int   titleRow = 1;
    private final int   descRow = 2;
    private final int   firstRowType = 0;
    private final int   secondRowType = 1;
    private final int   thirdRowType = 2;

    /**
     * Action rows start right after the actions section header, at logical row 4.
     */
    private final int   actionsSectionRow = 3;
    private final int   actionItemRow = actionsSectionRow + 1;

    UnitInfoAdapter(VMActivityWarnUnitInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int nRow) {
        int ret = firstRowType;

        switch (nRow) {
        case baseSectionRow:
        case actionsSectionRow:
            ret = firstRowType;
            break;
        default:
            ret = secondRowType;
            break;
        }

        return ret;
        
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        int ret = 0;

        // The count is the number of actions (zero when the array is null) plus the fixed rows.
        // With 2 actions, portrait gives 2 + 4 = 6 and landscape gives 2 + 1 = 3, where the single
        // fixed row is the actions header.
        if (this.activity.isLandscape()) {
            ret = (this.activity.dashBoard.actions == null) ? 0 : this.activity.dashBoard.actions.length;
            ret += actionItemRow - 3;
        }
        else {
            ret = (this.activity.dashBoard.actions == null) ? 0 : this.activity.dashBoard.actions.length;
            ret += actionItemRow;
        }

        return ret;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int iRow, View oldView, ViewGroup container) {
        View ret = null;

        // Example in landscape: visible row 0 becomes 3 (the actions header), and row 1 becomes 4,
        // the first action.
        if (this.activity.isLandscape()) {
            iRow += 3;  // skip the base section rows
        }

        switch (iRow) {
        case baseSectionRow:
        case actionsSectionRow: {
            UnitInfoSectionHolder sectionHolder = new UnitInfoSectionHolder(this);
            ret = this.activity.inflater.inflate(R.layout.list_section0, null);

            sectionHolder.titleText = (TextView) ret.findViewById(R.id.tv_title);
            sectionHolder.descText = (TextView) ret.findViewById(R.id.tv_desc);

            ret.setTag(sectionHolder);

            switch (iRow) {
            case baseSectionRow:
                sectionHolder.titleText.setText(R.string.VMWarnUnitInfo_sectiontitle_base);
                sectionHolder.descText.setVisibility(ViewGroup.INVISIBLE);
                break;
            case actionsSectionRow: {
                sectionHolder.titleText.setText(R.string.VMWarnUnitInfo_sectiontitle_action);

                sectionHolder.descText.setVisibility(ViewGroup.VISIBLE);
                String strFormat = this.activity.getString(R.string.VMWarnUnitInfo_sectiondesc_actions_format);
                // The description is filled from the format string with the action count (zero if
                // there are none) and the dashboard's checkSecond value.
                sectionHolder.descText.setText(String.format(strFormat,
                    (this.activity.dashBoard.actions == null) ? 0 : this.activity.dashBoard.actions.length,
                    this.activity.dashBoard.checkSecond));
            }
                break;
            }
        }
            break;

        default: {
            UnitInfoItemHolder ilHolder = new UnitInfoItemHolder(this);
            ret = this.activity.inflater.inflate(R.layout.list_item_info1, null);

            ilHolder.titleText = (TextView) ret.findViewById(R.id.tv_title);
            ilHolder.arrowImage = (ImageView) ret.findViewById(R.id.iv_list_arrow);
            ilHolder.arrowImage.setVisibility(View.GONE);

            ret.setTag(ilHolder);

            switch (iRow) {
            case titleRow:
                // An empty or null title falls back to the "no title" string resource, and the
                // description row does the same with its own resource.
                if (this.activity.unitIdxInfo.title == null ||          
                    this.activity.unitIdxInfo.title.length() == 0) {
                    ilHolder.titleText.setText(R.string.VMWarnNoTitleUnit);
                }
                else {
                    ilHolder.titleText.setText(this.activity.unitIdxInfo.title);
                }

                break;
                
            case descRow:
                if (this.activity.unitIdxInfo.desc == null || 
                    this.activity.unitIdxInfo.desc.length() == 0) {
                    ilHolder.titleText.setText(R.string.VMComNoWu);
                }
                else {
                    ilHolder.titleText.setText(this.activity.unitIdxInfo.desc);
                }
                
                break;

            default:
                // Any row past the description is an action, and its index into the actions is
                // iRow minus 4. For example, logical row 5 asks buildActionText for action 1.
                ilHolder.titleText.setText(this.activity.buildActionText(iRow - actionItemRow));
                
                break;
            }
        }
            break;
        }

        return ret;
    }
}
