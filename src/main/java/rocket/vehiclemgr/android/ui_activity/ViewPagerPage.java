/*
 * Base for two-tab pages that pair a tab switcher with a ViewPager. onViewReady finds the title,
 * icon and indicator views, binds the subclass texts, builds the pages, attaches the adapter and
 * change listener, then restores the tab last shown. The static selectedPage is shared by every
 * instance and written by both listeners, so the chosen tab survives rebuilding the page.
 * Lifecycle calls and activity results are forwarded to whichever of the two page items exist.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.ui_activity.diag.AbstractDiagListPage;

abstract class ViewPagerPage extends BasePage {

    protected ViewPager pager;
    protected PagePagerAdapter pagerAdapter = new PagePagerAdapter(this);
    protected PageChangeListener pageChangeListener = new PageChangeListener(this);
    /**
     * Static, so it holds the last tab across instances and is read back in onViewReady.
     */
    public static int selectedPage = 0;
    /**
     * Indexed by tab position; subclasses fill both slots in createPages.
     */
    protected AbstractDiagListPage[] pageItems = new AbstractDiagListPage[2];
    protected List<View> pageViews = new ArrayList<View>();
    protected SegmentLayoutTouchListener tabSwitcher = null;
    protected boolean pendingRefresh = false;
    /**
     * Looked up once, when the page is constructed.
     */
    protected OLMgrDiag diagMgr = OLMgrCtrl.GetCtrl().mMgrDiag;
    protected LayoutInflater inflater;
    private TextView title1;
    private TextView describe1;
    private TextView title2;
    private TextView describe2;
    private ImageView icon1;
    private ImageView icon2;
    View page1Indicator;
    View page2Indicator;

    public ViewPagerPage() {
    }

    public void onViewReady(View view, Activity activity) {
        // The base call comes first because bindTitles and createPages use the activity it stores.
        super.onViewReady(view, activity);
        this.inflater = LayoutInflater.from(activity);
        this.pager = (ViewPager) this.view.findViewById(R.id.vp_container);
        page1Indicator = this.view.findViewById(R.id.view1);
        page2Indicator = this.view.findViewById(R.id.view2);
        this.title1 = (TextView) this.view.findViewById(R.id.tittle_tv1);
        this.describe1 = (TextView) this.view.findViewById(R.id.tittle_describe_tv1);
        this.title2 = (TextView) this.view.findViewById(R.id.tittle_tv2);
        this.describe2 = (TextView) this.view.findViewById(R.id.tittle_describe_tv2);
        this.icon1 = (ImageView) this.view.findViewById(R.id.tittle_imv1);
        this.icon2 = (ImageView) this.view.findViewById(R.id.tittle_imv2);
        this.bindTitles();
        this.tabSwitcher = new SegmentLayoutTouchListener(this.view, 2);
        this.tabSwitcher.setListener(new PageSwitchListener(this));
        // createPages must fill pageViews before the adapter is set, since the adapter's count
        // comes from pageViews.
        this.createPages();
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this.pageChangeListener);
        // Tab 0 is the default, so only a remembered non-zero tab needs the switcher, pager and
        // indicators moved.
        if (selectedPage != 0) {
            tabSwitcher.setSelectedIndex(selectedPage);
            pager.setCurrentItem(selectedPage);
            if (selectedPage == 1) {
                page1Indicator.setVisibility(View.GONE);
                page2Indicator.setVisibility(View.VISIBLE);
            } else {
                page2Indicator.setVisibility(View.GONE);
                page1Indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindTitles() {
        this.title1.setText(this.getTitle1());
        this.describe1.setText(this.getDescribe1());
        this.title2.setText(this.getTitle2());
        this.describe2.setText(this.getDescribe2());
        this.icon1.setImageResource(this.getIcon1Res());
        this.icon2.setImageResource(this.getIcon2Res());
    }

    @Override
    protected void initPages() {
    }

    public void onDestroy() {
        // Destroys both page items, skipping any slot createPages left empty, before the base
        // class runs.
        for (int i = 0; i < 2; ++i) {
            if (this.pageItems[i] != null) {
                this.pageItems[i].onDestroy();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page item of the current tab is resumed, and only if createPages filled that
        // slot.
        if (pageItems[tabSwitcher.getSelectedIndex()] != null) {
            pageItems[tabSwitcher.getSelectedIndex()].onResume();
        }

        // Adds the keep-screen-on flag to the host window when the screen-long-light setting is
        // on.
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to both page items, not just the visible one.
        for (int i = 0; i < 2; ++i) {
            if (this.pageItems[i] != null) {
                this.pageItems[i].onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports pendingRefresh, which starts false and is reset by clearPendingRefresh.
     */
    public boolean isPendingRefresh() {
        return this.pendingRefresh;
    }

    public void clearPendingRefresh() {
        this.pendingRefresh = false;
    }

    protected abstract int getIcon1Res();

    protected abstract int getIcon2Res();

    protected abstract CharSequence getTitle1();

    protected abstract CharSequence getDescribe1();

    protected abstract CharSequence getTitle2();

    protected abstract CharSequence getDescribe2();

    protected abstract void createPages();
}
