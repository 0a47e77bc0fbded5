/*
 * Switches edit mode from the header's right button: mode 0 enters edit mode, mode 1 leaves it,
 * and any other editMode value is ignored.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final SectionHeaderView section;

    EditClickListener(SectionHeaderView section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        switch (section.activity.editMode) {
            case 0:
                section.activity.enterEditMode();
                break;
            case 1:
                section.activity.exitEditMode();
                break;
        }
    }
}
