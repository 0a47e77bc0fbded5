/*
 * List adapter for the single-condition editor that lays out two sections in one list: a first
 * section header, its options, a second section header, then the second section's rows. The second
 * section shows enum options when the monitored item's value kind is 1, and otherwise a single
 * keyboard-entry view. Clicks on first-section options set the relation code, and clicks on enum
 * options copy the chosen value into the leaf condition. Each click is followed by a section
 * refresh and a data change notice.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class CondListAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener {

    final VMActivityWarnCondEdit editor;

    CondListAdapter2( VMActivityWarnCondEdit editor ) { this.editor = editor; }

    @ Override
    public int getItemViewType( int position ) {
        // With 5 first-section options, position 0 is type 0, 1 to 5 are type 1, 6 is type 2 and 7
        // onward are type 3.
        int viewType = 0;
        if ( position == 0 )
            viewType = 0;
        else
        if ( position < editor.firstChoiceSection.optionCount() + 1 )
            viewType = 1;
        else
        if ( position == editor.firstChoiceSection.optionCount() + 1 )
            viewType = 2;
        else
            viewType = 3;

        return viewType;
    }

    @ Override
    public int getViewTypeCount() { return 4; }

    @ Override
    public int getCount() { return 2 + editor.firstChoiceSection.optionCount() + editor.secondChoiceSection.optionCount(); }

    @ Override
    public Object getItem( int position ) { return null; }

    @ Override
    public long getItemId( int position ) { return position; }

    /**
     * Maps a list position to an index inside its section: with 5 first-section options, position
     * 3 gives 2 and position 8 gives 1, while header positions map to 0.
     */
    int toDataIndex( int position )
    {
        if ( position > 0 && position < 1 + editor.firstChoiceSection.optionCount() )
            position = position - 1;
        else
            position = position >= 2 + editor.firstChoiceSection.optionCount() ?
                position - (2 + editor.firstChoiceSection.optionCount()) : 0;
        return position;
    }

    @ Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        int viewType = getItemViewType( position );
        int dataIndex = toDataIndex( position );
        switch ( viewType ) {
            case 0:
                // Header rows always return the section's single prebuilt view and ignore
                // convertView.
                convertView = editor.firstChoiceSection.itemView;
                break;

            case 1: {
                SubOptionItem holder = null;
                if ( convertView == null )
                {
                    holder = new SubOptionItem( editor, 0, dataIndex );
                    convertView = holder.itemView;
                    // The holder is kept in the tag so a recycled view can be pointed at a new
                    // index instead of being rebuilt.
                    convertView.setTag( holder );
                } else
                {
                    holder = (SubOptionItem) convertView.getTag();
                    holder.index = dataIndex;
                }
                holder.refresh();
            }
            break;

            case 2:
                convertView = editor.secondChoiceSection.itemView;
                break;

            case 3:
                if ( editor.monitorItem.valueMVK == 1 ) {
                    SubOptionItem holder = null;
                    if ( convertView == null ) {
                        holder = new SubOptionItem( editor, 1, dataIndex );
                        convertView = holder.itemView;
                        convertView.setTag( holder );
                    } else {
                        holder = (SubOptionItem) convertView.getTag();
                        holder.index = dataIndex;
                        holder.refresh();
                    }
                } else
                    convertView = editor.keyboardHelper.itemView;
                break;

            default:
                break;
        }

        return convertView;
    }

    @ Override
    public void onItemClick( AdapterView<?> parent, View view, int p, long id ) {
        int viewType = getItemViewType( p );
        int position = toDataIndex( p );
        switch ( viewType ) {
            case 1 :
                // Option indices 0 to 4 map to relation codes 1 to 5; any other index leaves rel
                // unchanged.
                switch ( position ) {
                    case 0:
                        editor.leafCond.rel = 1;
                        break;

                    case 1:
                        editor.leafCond.rel = 2;
                        break;

                    case 2:
                        editor.leafCond.rel = 3;
                        break;

                    case 3:
                        editor.leafCond.rel = 4;
                        break;

                    case 4:
                        editor.leafCond.rel = 5;
                        break;
                }
                editor.firstChoiceSection.refresh();
                notifyDataSetChanged();
                break;

            case 3:
                if ( editor.monitorItem.valueMVK == 1 ) {
                    // position is already the index within the second section, so it selects from
                    // enumValues directly.
                    editor.leafCond.satisfyValue.nValue = editor.enumValues[position].dataValue.nValue;
                    editor.secondChoiceSection.refresh();
                    notifyDataSetChanged();
                }
                break;
        }
    }

}
