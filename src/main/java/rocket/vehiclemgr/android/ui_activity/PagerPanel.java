/*
 * Two-page container: a subclass's createPages fills pages and pageViews, and this class wires
 * them to a ViewPager, a two-segment tab switcher and two indicator views. Tab taps go through
 * PageSelectListener and swipes through PageChangeListener2. Both write the static selectedPage,
 * which every PagerPanel shares and which restores the last page when a view is built again.
 * Lifecycle calls are forwarded to the child pages: resume only to the selected one, destroy and
 * activity results to both.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

abstract class PagerPanel extends BasePage2 {
    protected PageAdapter pagerAdapter;
    protected ViewPager pager;
    protected PageChangeListener2 pageChangeListener;
    protected BasePage2[] pages;
    /**
     * Static, so one value is shared by all subclasses and survives a new panel instance.
     */
    public static int selectedPage = 0;
    protected List<View> pageViews;
    protected SegmentLayoutTouchListener tabSwitcher = null;
    protected boolean initialized;
    protected LayoutInflater pageInflater;
    View page1Indicator;
    View page2Indicator;
    protected OLMgrDiag diagManager;

    /**
     * diagManager is read from the controller singleton here, at construction, not when the view
     * becomes ready.
     */
    public PagerPanel() {
        this.pagerAdapter = new PageAdapter(this);
        this.pageChangeListener = new PageChangeListener2(this);
        this.pages = new BasePage2[2];
        this.pageViews = new ArrayList<View>();
        this.initialized = false;
        this.diagManager = OLMgrCtrl.GetCtrl().mMgrDiag;
    }

    @Override
    public void onViewReady(View view, Activity activity) {
        // Must run first: it sets pageView and activity, which the lookups below use.
        super.onViewReady(view, activity);
        pageInflater = LayoutInflater.from(this.activity);
        pager = ((ViewPager) (pageView.findViewById(R.id.vp_container)));
        page1Indicator = pageView.findViewById(R.id.view1);
        page2Indicator = pageView.findViewById(R.id.view2);
        tabSwitcher = new SegmentLayoutTouchListener(pageView, 2);
        tabSwitcher.setListener(new PageSelectListener(this));
        // Pages and their views must exist before setAdapter, because the adapter takes its count
        // and views from pageViews.
        createPages();
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);

        // Only a nonzero saved page is restored; both the switcher and the pager are moved to it,
        // and its indicator is shown.
        if (PagerPanel.selectedPage != 0) {
            tabSwitcher.setSelectedIndex(PagerPanel.selectedPage);
            pager.setCurrentItem(PagerPanel.selectedPage);
            if (PagerPanel.selectedPage == 1) {
                page1Indicator.setVisibility(View.GONE);
                page2Indicator.setVisibility(View.VISIBLE);
            } else {
                page2Indicator.setVisibility(View.GONE);
                page1Indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    protected abstract void createPages();

    @Override
    protected void bindPages() {

    }

    @Override
    public void onDestroy() {
        // The count is fixed at 2 to match the pages array; empty slots are skipped.
        for (int i = 0; i < 2; i++) {
            if (pages[i] != null) {
                pages[i].onDestroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // tabSwitcher is created in onViewReady, so onViewReady must have run before this.
        if (pages[tabSwitcher.getSelectedIndex()] != null) {
            pages[tabSwitcher.getSelectedIndex()].onResume();
        }
        // Keeps the screen on while this controller setting is enabled.
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every non-null page receives every result, so each page has to check requestCode itself.
        for (int i = 0; i < 2; i++) {
            if (pages[i] != null) {
                pages[i].onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
