/*
 * Adapter for the warn-plan list that turns the vehicle's unit count into rows of two cells and
 * hands each row to a WarnItemViewHolder. All data is read from the owning fragment's warn manager
 * and vehicle uuid at the time of each call, so notifyDataSetChanged is enough to show any change.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class WarnPlanAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    final WarnPlanFragment owner;

    WarnPlanAdapter(WarnPlanFragment warnPlanFragment) {
        this.owner = warnPlanFragment;
    }

    @Override
    public int getCount() {
        // Gives one row per pair plus one for the add tile. For example, 0 or 1 units give 1 row,
        // 5 units give 5/2+1 = 3 rows, and 6 units give 4 rows.
        return owner.mgrWarn.GetUnitCntInVehicle(owner.vehicleUuid) < 2 ? 1 : owner.mgrWarn
                .GetUnitCntInVehicle(owner.vehicleUuid) / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object; they are built from their index alone.
        return null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WarnItemViewHolder holder;
        // A new holder is made only when no recycled view is passed in; otherwise the holder
        // stored in the view's tag is reused.
        if (convertView == null) {
            holder = new WarnItemViewHolder(this);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (WarnItemViewHolder) convertView.getTag();
        }

        // Listeners are created again on every call, so a recycled row's buttons act on its
        // current position and not on the position it was first built for.
        holder.delete1Button.setOnClickListener(new DeleteLeftUnitListener(this, position));
        holder.delete2Button.setOnClickListener(new DeleteRightUnitListener(this, position));
        holder.layout1.setOnClickListener(new LeftUnitActionListener(this, position));
        holder.details1Button.setOnClickListener(new LeftUnitDetailListener(this, position));
        holder.layout2.setOnClickListener(new RightUnitActionListener(this, position));
        holder.details2Button.setOnClickListener(new RightUnitDetailListener(this, position));

        holder.bind(position);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
