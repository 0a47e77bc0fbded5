/*
 * Builds and fills one row of the warn-action condition list. The constructor inflates the row
 * layout once and turns its arrow icon into a delete button. bind then writes a title derived from
 * the action's content format, the editor's text for condition i, and fresh edit and delete
 * listeners that carry i.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class CondItemHolder {

    final VMActivityWarnActionEditConds editor;
    View itemView;
    private TextView titleView;
    private TextView descView;
    private ImageView arrowView;

    CondItemHolder( VMActivityWarnActionEditConds editor )
    {
        this.editor = editor;
        itemView = editor.inflater.inflate(R.layout.list_item_info3, null);
        titleView = (TextView)itemView.findViewById(R.id.tv_title);
        descView = (TextView)itemView.findViewById(R.id.tv_desc);
        arrowView = (ImageView)itemView.findViewById(R.id.iv_list_arrow);
        arrowView.setImageResource( R.drawable.selector_del1 );
    }

    void bind( int i )
    {
        String title = "";
        if (editor.warnAction.tixingContentFormat != null)
        {
            // 取第一个@之前的字符串
            String[] sections = editor.warnAction.tixingContentFormat.split("@\\d+");
            if (sections.length > 0 && editor.warnAction.tixingContentFormat.indexOf(sections[0]) == 0)
                title += sections[0];

            // 取最右边词条
            sections = editor.warnAction.tixingContentFormat.split("[^@\\d]+");
            if (sections.length > 0)
            {
                String[] parts = sections[sections.length - 1].split("@");
                if (parts.length - 1 > 0)
                {
                    int itemId = Integer.parseInt(parts[parts.length - 1].substring(0, parts[parts.length - 1].length()));
                    title += editor.getTitleByItemId(itemId);
                    if (parts.length - 1 > 1)
                    {
                        itemId = Integer.parseInt(parts[parts.length - 2].substring(0, parts[parts.length - 2].length()));
                        title += editor.getTitleByItemId(itemId);
                        if (parts.length - 1 > 2)
                        {
                            itemId = Integer.parseInt(parts[parts.length - 3].substring(0, parts[parts.length - 3].length()));
                            title += editor.getTitleByItemId(itemId);
                        }
                    }
                }
            }
        }
        titleView.setText( title );
        descView.setText( editor.describeCond( i ) );
        // Listeners are rebuilt on every bind so the position they carry matches the row now
        // shown.
        descView.setOnClickListener( new CondEditClickListener( this, i ) );
        arrowView.setOnClickListener( new CondDeleteClickListener( this, i ) );
    }

}
