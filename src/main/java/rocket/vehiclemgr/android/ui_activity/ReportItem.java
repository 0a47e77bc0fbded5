/*
 * Base for report list rows: setPosition stores which statistic the row shows, and subclasses
 * inflate their view there before bindData or refreshView run.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

abstract class ReportItem {
    int position;
    View view;

    final TourStatFragment owner;

    ReportItem(TourStatFragment owner) {
        this.owner = owner;
    }

    void setPosition(int pos) {
        position = pos;
    }

    abstract void bindData();

    abstract void refreshView();
}
