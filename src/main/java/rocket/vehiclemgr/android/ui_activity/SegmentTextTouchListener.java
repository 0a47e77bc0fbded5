/*
 * Builds a segmented text control from up to six TextViews. The constructor binds each view to a
 * string resource and registers itself for its touches. setSelectedIndex restyles every segment,
 * and a press on an unselected segment restyles the control and reports the change to a
 * TextSelectListener. The constructor applies no selection styling, so the initial look appears
 * only once setSelectedIndex is called.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

public class SegmentTextTouchListener implements View.OnTouchListener {
    /**
     * These are the segment view ids in order; the texts passed to the constructor may have at
     * most six entries.
     */
    private static final int[] textIds = new int[]{R.id.tv_item0,
            R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4,
            R.id.tv_item5};

    private View rootView;
    private int count = 0;
    private int selectedIndex = 0;
    private TextView[] segments = null;
    private TextSelectListener listener = null;

    /**
     * texts holds one string resource id per segment, since each entry goes to setText(int); its
     * length becomes count.
     */
    public SegmentTextTouchListener(View rootView, int[] texts) {
        this.rootView = rootView;
        this.count = texts.length;
        segments = new TextView[count];
        for (int i = 0; i < count; i++) {
            segments[i] = (TextView) rootView.findViewById(textIds[i]);
            segments[i].setText(texts[i]);
            segments[i].setOnTouchListener(this);
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Every segment is restyled, not just the old and new ones. Each segment gets white or
     * weakblue text and a pressed or common shape, chosen by its position.
     */
    public void setSelectedIndex(int idx) {
        Resources resource = this.rootView.getContext().getResources();

        // End segments get the rounded left or right shape and inner ones get the mid shape. With
        // a single segment, index 0 takes the left shape because that test comes first.
        int lastIndex = count - 1;
        for (int i = 0; i < count; i++) {
            TextView cur = segments[i];
            if (i == idx) {
                cur.setTextColor(resource.getColor(R.color.white));
                if (i == 0) {
                    cur.setBackgroundDrawable(resource
                            .getDrawable(R.drawable.shape_segment_left_pressed));
                } else if (i == lastIndex) {
                    cur.setBackgroundDrawable(resource
                            .getDrawable(R.drawable.shape_segment_right_pressed));
                } else {
                    cur.setBackgroundDrawable(resource
                            .getDrawable(R.drawable.shape_segment_mid_pressed));
                }
            } else {
                cur.setTextColor(resource.getColor(R.color.weakblue));
                if (i == 0) {
                    cur.setBackgroundDrawable(resource
                            .getDrawable(R.drawable.shape_segment_left_common));
                } else if (i == lastIndex) {
                    cur.setBackgroundDrawable(resource
                            .getDrawable(R.drawable.shape_segment_right_common));
                } else {
                    cur.setBackgroundDrawable(resource
                            .getDrawable(R.drawable.shape_segment_mid_common));
                }
            }

            // Padding is set again after each background change, because setting a drawable
            // background can replace the view's padding with the drawable's own padding.
            cur.setPadding(
                    0,
                    (int) resource
                            .getDimension(R.dimen.segment_item_padding_top),
                    0,
                    (int) resource
                            .getDimension(R.dimen.segment_item_padding_bottom));
        }

        // An idx outside 0..count-1 styles every segment as unselected but is still stored.
        this.selectedIndex = idx;
    }

    public void setListener(TextSelectListener listener) {
        this.listener = listener;
    }

    /**
     * On ACTION_DOWN over a segment other than the selected one, the control restyles through
     * setSelectedIndex before calling the listener, so the listener runs after the new look is
     * applied.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView textView = (TextView) v;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int oldIdx = this.selectedIndex, newIdx = 0;
            boolean needChange = false;
            for (int index = 0; index < this.count; index++) {
                if (this.segments[index] == textView) {
                    if (this.selectedIndex != index) {
                        needChange = true;
                        newIdx = index;
                    }
                    break;
                }
            }
            if (needChange) {
                this.setSelectedIndex(newIdx);
                if (this.listener != null) {
                    this.listener.onTextSelected(oldIdx, newIdx);
                }
            }
        }
        // Returns false so the event is not consumed.
        return false;
    }

}
