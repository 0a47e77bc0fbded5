/*
 * List adapter for the trip report: row 0 is a freshly inflated title with the date range, and
 * rows 1 to 10 return the prebuilt views of the ten ReportItem objects kept in items. createItems
 * must run before the list asks for rows. notifyDataSetChanged rebinds every item before the list
 * redraws, and refreshItems clears each item's chart cache.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class ReportListAdapter extends BaseAdapter {
    final TourStatFragment owner;

    ReportListAdapter(TourStatFragment owner) {
        this.owner = owner;
    }

    private ReportItem items[] = new ReportItem[10];

    @Override
    public int getCount() {
        // One title row plus the ten report items.
        return 11;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // the first row is the report title
        if (position == 0) {
            View title = owner.inflater.inflate(R.layout.list_item_dr_analyse_tittle, null);
            TextView tvTitle = (TextView) title.findViewById(R.id.tv_analyse_tittle);
            tvTitle.setText(owner.formatDateRange(owner.beginDate, owner.endDate) + " " + owner.activity.getString(R.string.VMDRMgr_Segment_Stat_report));
            return title;
        } else {
            // Row n shows items[n - 1]; convertView is never reused because each item owns a fixed
            // view.
            ReportItem context = items[position - 1];
            return context.view;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < 10; i++) {
            if (items[i] != null) {
                items[i].bindData();
            }
        }

        super.notifyDataSetChanged();
    }

    /**
     * The array slot sets the row, and the setPosition value picks what the item shows. Slot 2 is
     * the time segment chart, slots 3 and 4 are DriveStatItem positions 2 and 3, and slot 5 is the
     * fuel graphic. Slots 8 and 9 show behaviour counts 7 and 6 in that order.
     */
    void createItems() {
        items[0] = new DriveStatItem(owner);
        items[0].setPosition(0);

        items[1] = new DriveStatItem(owner);
        items[1].setPosition(1);

        items[3] = new DriveStatItem(owner);
        items[3].setPosition(2);

        items[4] = new DriveStatItem(owner);
        items[4].setPosition(3);

        items[5] = new FuelGraphicItem(owner);
        items[5].setPosition(2);

        items[2] = new TimeSegmentItem(owner);
        items[2].setPosition(0);

        items[6] = new DriveBehaveItem(owner);
        items[6].setPosition(4);
        items[7] = new DriveBehaveItem(owner);
        items[7].setPosition(5);
        items[8] = new DriveBehaveItem(owner);
        items[8].setPosition(7);
        items[9] = new DriveBehaveItem(owner);
        items[9].setPosition(6);
    }

    public void refreshItems() {
        for (int i = 0; i < 10; ++i) {
            if (items[i] != null) {
                items[i].refreshView();
            }
        }
    }
}
