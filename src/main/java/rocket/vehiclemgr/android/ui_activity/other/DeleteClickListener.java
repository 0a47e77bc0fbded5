/*
 * Deletes the selected downloaded maps when the header's left button is clicked; it acts only
 * while editMode is 1 and does nothing otherwise.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SectionHeaderView section;

    DeleteClickListener(SectionHeaderView section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        switch (section.activity.editMode) {
            case 1:
                section.activity.deleteSelected();
                break;
        }
    }
}
