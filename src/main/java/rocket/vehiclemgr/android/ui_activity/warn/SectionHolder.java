/*
 * Builds the header row of the conditions list from the section layout. It sets the conditions
 * title and description, hides the second button, and makes the first button open the editor's
 * menu.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class SectionHolder {

    final VMActivityWarnActionEditConds editor;
    int selectedIndex;
    View itemView;
    private TextView titleView;
    private TextView descView;
    private ImageButton proc0Button;
    private ImageButton proc1Button;

    SectionHolder( VMActivityWarnActionEditConds editor )
    {
        this.editor = editor;
        // Starts at -1, outside every valid row index.
        this.selectedIndex = -1;
        this.itemView = editor.inflater.inflate(R.layout.list_section1, null);
        titleView = (TextView)itemView.findViewById(R.id.tv_title);
        descView = (TextView)itemView.findViewById(R.id.tv_desc);
        proc0Button = (ImageButton)itemView.findViewById(R.id.ib_proc0);
        proc1Button = (ImageButton)itemView.findViewById(R.id.ib_proc1);
        titleView.setText( R.string.VMWarnActionEdit_CondsTitle );
        descView.setText( R.string.VMWarnActionEdit_CondsDesc );
        // Only one action is offered on this header, so the second button is removed from layout.
        proc1Button.setVisibility( View.GONE );

        proc0Button.setOnClickListener( new AddCondClickListener( this ) );
    }

}
