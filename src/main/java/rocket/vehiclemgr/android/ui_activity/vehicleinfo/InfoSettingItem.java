/*
 * A read-only row in the meter settings list showing a setting name, its current value and an
 * arrow. Only item type 1 is filled. The title is set once in the constructor, and refresh
 * rebuilds the description from the detail object's current graphic type.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class InfoSettingItem extends SettingItem {
    final VMMeterDetailAdapter adapter;
    TextView titleView = null;
    ImageView arrowView = null;
    TextView descView = null;

    public InfoSettingItem(VMMeterDetailAdapter parentVeh, int type) {
        super(parentVeh, type);
        adapter = parentVeh;

        view = parentVeh.detail.inflater.inflate(R.layout.list_item_info2, null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);
        arrowView.setVisibility(View.VISIBLE);

        switch (type) {
        case 1:
            titleView.setText(CommonUtil.getString((Context) parentVeh.detail, R.string.VMVIMeterDetail_ShowGraphicType));
            break;
        }

        refresh();
    }

    @Override
    public void refresh() {
        switch (itemType) {
        case 1:
            // The name is looked up again on every refresh, so a changed graphic type appears only
            // once refresh runs.
            descView.setText(adapter.detail.graphicTypeName(adapter.detail.graphicType));
            break;
        }
    }
}
