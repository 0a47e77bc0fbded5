/*
 * A read-only row in the meter detail list that shows a setting name, its current value and an
 * arrow. Only item type 11 is filled. The title is set once in the constructor, while refresh
 * redraws the description from the activity's current graphic type. This is why the adapter
 * refreshes row 11 after a new type is chosen.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class InfoDetailItem extends MeterDetailItem {
    final MeterDetailAdapter adapter;
    TextView titleView = null;
    TextView descView = null;

    ImageView arrowView = null;

    public InfoDetailItem(MeterDetailAdapter parent, int type) {
        super(parent, type);
        adapter = parent;
        view = parent.activity.inflater.inflate(R.layout.list_item_info2, null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);
        // Row 11 is the position whose tap opens the graphic type menu in the adapter.
        arrowView.setVisibility(View.VISIBLE);

        switch (type) {
        case 11:
            titleView.setText(CommonUtil.getString((Context) parent.activity, R.string.VMVIMeterDetail_ShowGraphicType));
            break;
        }

        refresh();
    }

    @Override
    public void refresh() {
        switch (itemType) {
        case 11:
            descView.setText(adapter.activity.graphicTypeName(adapter.activity.graphicType));
            break;
        }
    }
}
