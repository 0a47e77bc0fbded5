/*
 * Click handler for a section header's add button that asks the header's editor activity to show
 * its menu.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class AddCondClickListener implements View.OnClickListener {

    final SectionHolder header;

    AddCondClickListener( SectionHolder header ) {
        this.header = header;
    }

    @ Override
    public void onClick( View v ) {
        header.editor.showMenu();
    }

}
