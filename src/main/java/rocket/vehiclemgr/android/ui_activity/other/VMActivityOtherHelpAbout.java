/*
 * Shows a two-tab screen, Help and About, inside a ViewPager, with a segment text control above it
 * that acts as the tab selector. onCreate inflates both page layouts through initPages and hands
 * each view to its page controller. It then attaches the pager adapter and page-change listener,
 * and selects the tab given by the static startPage. While visible, the screen stays on if that
 * setting is enabled. onDestroy lets each page controller release its resources before the
 * activity unregisters itself.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.SegmentTextTouchListener;
import rocket.vehiclemgr.android.ui_activity.StateListener;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityOtherHelpAbout extends VMBaseActivity implements StateListener {

    // 起始栏目编号，外部可以直接指定起始页面
    public static int startPage = 0;

    /**
     * The title order matches the page indices that initPages fills: 0 is help and 1 is about.
     */
    private static final int[] tabTitleIds = { R.string.RootMenuItemHelp, R.string.RootMenuItemAbout };

    // 标题栏控件
    private ControlTitleView titleView;

    // 用于加载其他ViewPage控件的对象
    protected LayoutInflater inflater;

    // 页面切换对象
    ViewPager viewPager;
    private HelpPagerAdapter pagerAdapter = new HelpPagerAdapter(this); 
    private HelpAboutPageListener pageChangeListener = new HelpAboutPageListener(this);

    // 保存页面对象
    AbstractOtherPage pageControllers[] = new AbstractOtherPage[2];
    List<View> pageViews = new ArrayList<View>();

    // 控制切换对象
    SegmentTextTouchListener segmentControl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册app对象，用于进行activity控制
        VehicleMgrApp.instance.addActivity(this);
        setContentView(R.layout.activity_other_help_about);

        // 获得对应的控件对象
        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        titleView.setLBtnClickCallback(new HelpAboutCloseListener(this));

        // 初始化ViewPager相关的对象
        inflater = LayoutInflater.from(this);
        viewPager = (ViewPager) findViewById(R.id.vp_container);

        // 初始化自定义的文字片段标签
        View segment = (View) findViewById(R.id.mysegment);
        segmentControl = new SegmentTextTouchListener(segment, tabTitleIds);
        segmentControl.setListener(new HelpAboutSegmentListener(this));

        // 初始化页面内容
        initPages();

        // 设置ViewPage相应的适配和监听对象
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        
        // 指定起始页面
        if (startPage != 0) {
            segmentControl.setSelectedIndex(startPage);
            viewPager.setCurrentItem(startPage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The keep-screen-on flag is added only when the setting is on, and onPause always clears
        // it, so it never outlasts the visible activity.
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // 释放所有页面
        for (int i = 0; i < pageControllers.length; i++) {
            if (pageControllers[i] != null) {
                pageControllers[i].onDestroy();
            }
        }
        super.onDestroy();
        VehicleMgrApp.instance.removeActivity(this);
    }

    /**
     * For each page the steps are the same: create the controller, inflate its layout with no
     * parent, append the view, then call onViewReady with that view and this activity.
     */
    void initPages() {
        LayoutInflater inflater = getLayoutInflater();

        // 帮助页面
        HelpPage helpPage = new HelpPage();
        pageControllers[0] = helpPage;
        View helpView = inflater.inflate(R.layout.activity_other_help, null);
        pageViews.add(helpView);
        pageControllers[0].onViewReady(helpView, this);

        // 关于页面
        AboutPage aboutPage = new AboutPage();
        pageControllers[1] = aboutPage;
        View aboutView = inflater.inflate(R.layout.activity_other_about, null);
        pageViews.add(aboutView);
        pageControllers[1].onViewReady(aboutView, this);
    }

    // 实现接口
    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

}
