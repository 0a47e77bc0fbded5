/*
 * Turns a set of layouts into a segmented selector. The constructor finds each layout by id and
 * registers itself as that layout's touch listener. A press on a layout other than the selected
 * one then updates selectedIndex and reports the old and new index to the LayoutSelectListener. No
 * visuals are changed here.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import fji.feop.fdsnvs.R;

public class SegmentLayoutTouchListener implements View.OnTouchListener {
    /**
     * These are the layout ids in segment order; segmentCount must not exceed the two entries
     * here, because the constructor indexes this array by segment.
     */
    private static final int[] layoutIds = new int[]{R.id.layout1,
            R.id.layout2};

    private View rootView;
    private int segmentCount = 0;
    private int selectedIndex = 0;
    private LinearLayout[] layouts = null;
    private LayoutSelectListener listener = null;

    public SegmentLayoutTouchListener(View rootView, int segmentCount) {
        this.rootView = rootView;
        this.segmentCount = segmentCount;
        layouts = new LinearLayout[this.segmentCount];
        for (int i = 0; i < this.segmentCount; i++) {
            layouts[i] = (LinearLayout) rootView.findViewById(layoutIds[i]);
            layouts[i].setOnTouchListener(this);
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Sets the index without calling the listener, which only a touch does.
     */
    public void setSelectedIndex(int ind) {
        this.selectedIndex = ind;
    }

    public void setListener(LayoutSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only ACTION_DOWN is handled. A press on the already selected layout changes nothing and
     * fires no callback.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LinearLayout layout = (LinearLayout) v;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int oldIdx = this.selectedIndex, newIdx = 0;
            boolean needChange = false;
            for (int index = 0; index < segmentCount; index++) {
                if (layouts[index] == layout) {
                    if (selectedIndex != index) {
                        needChange = true;
                        newIdx = index;
                    }
                    break;
                }
            }
            if (needChange) {
                setSelectedIndex(newIdx);
                if (listener != null) {
                    listener.onLayoutSelected(oldIdx, newIdx);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the layout's own touch and click
        // handling still run.
        return false;
    }

}
