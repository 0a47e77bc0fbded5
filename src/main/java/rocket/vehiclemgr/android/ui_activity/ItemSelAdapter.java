/*
 * Adapter that builds the rows of the item-selection list from arrays held by the owning
 * VMActivityMonitorItemSel: menuItems gives the row count and titles, supportFlags marks rows as
 * supported or not, and selectedFlags drives the checkbox in multi-select mode. Settings that
 * never change for the list (checkbox image, hidden description) are applied once, when a row view
 * is inflated. State that depends on the position is applied on every bind, so recycled rows show
 * the right values. The click listeners change selectedFlags, and this adapter reads the same
 * arrays.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

public class ItemSelAdapter extends BaseAdapter {
    final VMActivityMonitorItemSel sel;
    private LayoutInflater inflater;

    public ItemSelAdapter(VMActivityMonitorItemSel vmActivityMonitorItemSel, Context cc) {
        sel = vmActivityMonitorItemSel;
        inflater = LayoutInflater.from(cc);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means any recycled view can be reused for any position.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        // The row count comes from menuItems, so supportFlags and selectedFlags must be at least
        // this long wherever they are read.
        return sel.menuItems.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; callers get the row's index back through the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The holder is stored as the view's tag, so a recycled view skips the findViewById
        // lookups.
        ItemSelViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ItemSelViewHolder(sel);
            view = inflater.inflate(R.layout.list_item_info2, null);

            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.descView = (TextView) view.findViewById(R.id.tv_desc);
            viewHolder.arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);

            if (sel.multiSelect) {
                view.setBackgroundColor(sel.getResources().getColor(R.color.white));
                viewHolder.arrowView.setImageResource(R.drawable.checkbox_ok);
            } else {
                view.setBackgroundColor(sel.getResources().getColor(R.color.transparent));
                viewHolder.arrowView.setVisibility(View.GONE);
            }
            // With no support flags the description text is hidden for good; the per-position code
            // below only touches it when needSupport is true.
            if (sel.needSupport == false) {
                viewHolder.descView.setVisibility(View.GONE);
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemSelViewHolder) view.getTag();
        }
        viewHolder.titleView.setText(sel.menuItems[position]);
        // This background overrides the one set at inflation: supported rows are white and
        // unsupported rows are gray.
        if (sel.needSupport) {
            if (sel.supportFlags[position]) {
                viewHolder.descView.setText(R.string.VMMonitorItemSupport);
                view.setBackgroundColor(sel.getResources().getColor(R.color.white));
            } else {
                viewHolder.descView.setText(R.string.VMMonitorItemNoSupport);
                view.setBackgroundColor(sel.getResources().getColor(R.color.gray));
            }
        }
        // The checkbox is made INVISIBLE rather than GONE, so the row keeps the same layout
        // whether or not it is checked.
        if (sel.multiSelect) {
            if (sel.selectedFlags[position]) {
                viewHolder.arrowView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.arrowView.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }
}
