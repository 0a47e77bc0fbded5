/*
 * Shows the activity's hotlines array as rows of title and telephone number. getView inflates
 * list_item_sp_hotline once per row view and stores its two text views in an
 * SPCenterHotLineViewHolder kept as the tag. On reuse it reads the holder back and only replaces
 * the texts. Count and items come straight from the array, so it must be non-null whenever the
 * list queries the adapter.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_user.OLSPHotline;

import fji.feop.fdsnvs.R;

class SPCenterHotLineAdapter extends BaseAdapter {

    final VMActivitySPCenterHotLine activity;

    SPCenterHotLineAdapter(VMActivitySPCenterHotLine activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        return activity.hotlines.length;
    }

    public Object getItem(int position) {
        return activity.hotlines[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The position must lie within the array; it is read before any view work.
        OLSPHotline hotline = activity.hotlines[position];
        SPCenterHotLineViewHolder holder = null;
        if (convertView == null) {
            holder = new SPCenterHotLineViewHolder(this);
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.list_item_sp_hotline, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_sp_hotline_title);
            holder.telView = (TextView) convertView
                    .findViewById(R.id.tv_sp_hotline_tel);
            convertView.setTag(holder);
        } else {
            holder = (SPCenterHotLineViewHolder) convertView.getTag();
        }

        holder.titleView.setText(hotline.title);
        holder.telView.setText(hotline.tel);
        return convertView;
    }

}
