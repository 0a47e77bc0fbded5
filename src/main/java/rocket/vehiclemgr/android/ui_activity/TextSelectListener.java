/*
 * A callback for a segment change that receives the previously and newly selected text indices.
 */
package rocket.vehiclemgr.android.ui_activity;

public interface TextSelectListener {
    void onTextSelected(int oldIdx, int newIdx);
}
