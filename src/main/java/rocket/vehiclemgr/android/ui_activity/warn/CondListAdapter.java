package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Conditions of the action being edited: row 0 is the section header with the add button, then
 * one row per leaf condition. The rows handle their own taps (edit on the text, delete on the
 * icon), so a tap on the row itself does nothing.
 */
class CondListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final VMActivityWarnActionEditConds editor;

    CondListAdapter( VMActivityWarnActionEditConds editor ) { this.editor = editor; }

    @ Override
    public int getItemViewType( int position ) {
        // The header has its own type, so it is never handed back as a convertView for a
        // condition row.
        return position == 0 ? 0 : 1;
    }

    @ Override
    public int getViewTypeCount() { return 2; }

    /**
     * Header plus one row per leaf condition; with no conditions only the header shows.
     */
    @ Override
    public int getCount() { return 1 + editor.warnAction.cond.leafConds.length; }

    /**
     * No item objects are used. Rows bind by position through CondItemHolder.bind.
     */
    @ Override
    public Object getItem( int position ) { return null; }

    @ Override
    public long getItemId( int position ) { return position; }

    @ Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        View view;
        if ( position == 0 ) {
            // The header view belongs to the section holder and is reused as is.
            view = editor.condsHeader.itemView;
        } else {
            CondItemHolder holder;
            if ( convertView == null ) {
                holder = new CondItemHolder( editor );
                view = holder.itemView;
                view.setTag( holder );
            } else {
                // Because the view types are split, a recycled view here is always a condition row
                // whose tag is a CondItemHolder.
                view = convertView;
                holder = (CondItemHolder) view.getTag();
            }
            // Condition rows are offset by one for the header.
            holder.bind( position - 1 );
        }
        return view;
    }

    @ Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

    }

}
