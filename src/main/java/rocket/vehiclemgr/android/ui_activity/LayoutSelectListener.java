/*
 * A callback for a segment change that receives the previously and newly selected layout indices.
 */
package rocket.vehiclemgr.android.ui_activity;

public interface LayoutSelectListener {
    void onLayoutSelected(int oldIdx, int newIdx);
}
