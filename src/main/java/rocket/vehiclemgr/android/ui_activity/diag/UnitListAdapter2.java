/*
 * Adapts a unit list page to a ListView in which each row holds two units. The row count comes
 * straight from the page's getUnitCount. Each row's views live in a UnitItemHolder that is created
 * once per new view and kept in its tag. Every getView call attaches fresh click listeners bound
 * to the current position before binding, because a recycled view may last have shown another row.
 * Taps on the list item itself are not handled; only the per-cell listeners act.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public class UnitListAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener {

    final AbstractDiagListPage owner;

    public UnitListAdapter2(AbstractDiagListPage diagListPage) {
        this.owner = diagListPage;
    }

    @Override
    public int getCount() {
        return owner.getUnitCount();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        UnitItemHolder holder = null;
        View view = convertView;
        // A holder is created only when the list offers no view to recycle.
        if (view == null) {
            holder = new UnitItemHolder(this);
            view = holder.itemView;
            view.setTag(holder);
        } else {
            holder = (UnitItemHolder) view.getTag();
        }
        holder.deleteBtn1.setOnClickListener(new DeleteFirstClickListener(this, position));
        holder.deleteBtn2.setOnClickListener(new DeleteSecondClickListener(this, position));
        holder.itemLayout1.setOnClickListener(new AddOrDetailsFirstClickListener(this, position));
        holder.detailsBtn1.setOnClickListener(new DetailsFirstClickListener(this, position));
        holder.itemLayout2.setOnClickListener(new AddOrDetailsSecondClickListener(this, position));
        holder.detailsBtn2.setOnClickListener(new DetailsSecondClickListener(this, position));
        holder.reportLayout1.setOnClickListener(new ReportFirstClickListener(this, position));
        holder.reportLayout2.setOnClickListener(new ReportSecondClickListener(this, position));
        holder.bind(position);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
