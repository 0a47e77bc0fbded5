/*
 * Feeds the log screen's LogGroup entries to a ListView and handles taps on its rows. Each row
 * shows a group's date as the title and its total size as the description. A checkbox image is
 * visible only while the group is checked. A tap flips the group's checked flag and redraws the
 * list, so the checkbox follows the new state.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

public class LogListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final VMActivityOtherLog activity;

    private LayoutInflater inflater;

    public LogListAdapter(VMActivityOtherLog parentActivity) {
        this.activity = parentActivity;
        inflater = LayoutInflater.from(parentActivity);
    }

    //-- implement AdapterView.OnItemClickListener
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes activity.entries directly, so rows and entries must stay in
        // the same order.
        LogGroup group = (LogGroup) activity.entries.get(position);
        group.toggleChecked();

        this.notifyDataSetChanged();
    }

    //-- implement BaseAdapter
    @Override
    public int getItemViewType(int arg0) {
        // A single row layout serves every entry, so there is one view type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return activity.entries.size();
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
        ViewHolder holder;

        // New rows are inflated and their child views looked up once; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder(this);

            convertView = inflater.inflate(R.layout.list_item_info2, null);
            holder.rootView = convertView;
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_list_arrow);

            // The checkbox image and white background are set only at creation; per-entry state
            // below changes only visibility.
            holder.arrowView.setImageResource(R.drawable.checkbox_ok);
            holder.rootView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogGroup group = (LogGroup) activity.entries.get(position);

        holder.titleView.setText(group.getDisplayDate());
        holder.descView.setText(group.getSizeText());

        if (group.isChecked()) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }

        // The holder is stored as the tag on every call, so a later recycle of this row finds it.
        convertView.setTag(holder);
        return convertView;
    }



}
