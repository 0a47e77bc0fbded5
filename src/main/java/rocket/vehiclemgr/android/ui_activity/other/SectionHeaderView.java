/*
 * Builds the header above the downloaded-maps list: a title, a delete button on the left and an
 * edit/finish button on the right. Clicks go to listeners that read the activity's editMode.
 * refreshButtons makes the buttons match that mode. The constructor calls it once; after editMode
 * changes it must be called again, or the buttons keep their old look.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class SectionHeaderView {
    /**
     * The mode the buttons were last drawn for; -1 makes the first refresh draw for mode 0 or 1.
     */
    int lastMode;
    View view;
    final VMActivityOtherOfflineMapMgr activity;
    private TextView titleView;
    private ImageButton leftButton;
    private ImageButton rightButton;

    SectionHeaderView(VMActivityOtherOfflineMapMgr activity) {
        this.activity = activity;
        // Must be set before refreshButtons runs at the end of the constructor.
        lastMode = -1;
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.list_section3, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftButton = (ImageButton) view.findViewById(R.id.ib_proc0);
        rightButton = (ImageButton) view.findViewById(R.id.ib_proc1);

        titleView.setText(R.string.VMMgrOtherOfflineMapSegment1);
        // The left button deletes and the right button toggles editing; each listener checks
        // editMode again on every click.
        leftButton.setOnClickListener(new DeleteClickListener(this));
        rightButton.setOnClickListener(new EditClickListener(this));

        refreshButtons();
    }

    void refreshButtons() {
        // Repeated calls with an unchanged mode return without touching the buttons.
        if (lastMode != activity.editMode) {
            lastMode = activity.editMode;
            switch (activity.editMode) {
                case 0:
                    // INVISIBLE keeps the button's space, so the title does not shift when edit
                    // mode shows the delete button.
                    leftButton.setVisibility(View.INVISIBLE);
                    rightButton.setImageResource(R.drawable.selector_holder_edit);
                    break;
                // Edit mode shows delete on the left and turns the right button into finish, which
                // EditClickListener maps back to leaving edit mode.
                case 1:
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setImageResource(R.drawable.selector_holder_del);
                    rightButton.setImageResource(R.drawable.selector_holder_finish);
                    break;
            }
        }
    }
}
