/*
 * Five-tab bar with the same control_tab layout, styleable and flow as ControlTab, differing only
 * in its pressed icon set. The XML constructor binds each tab's layout and icon and highlights the
 * tab named by a styled attribute. setup must run before showTab, clicks or reset, since it stores
 * the host activity manager, content frame and map object. Tabs 0 to 3 run as embedded activities
 * through the host's LocalActivityManager after earlier ones are removed and the map is paused;
 * tab 4 adds no view and calls startLocation on the map object.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherMap;

/**
 * 界面.控制tab
 * */
public class ControlTabLand extends LinearLayout implements View.OnClickListener {

    public FrameLayout contentFrame = null; // 放置内容的FrameLayout

    /**
     * Static, so the latest setup on any instance replaces it for every ControlTabLand.
     */
    public static VMActivityMgr activityMgr = null;
    VMActivityOtherMap otherMap;

    /**
     * Every array below is indexed by tab, five entries in the order of tabTags.
     */
    private RelativeLayout[] tabLayouts = new RelativeLayout[5]; // tab布局
    private ImageView[] tabIcons = new ImageView[5]; // tab图片
    private int[] normalIcons = new int[] { R.drawable.main_tab_vi_common,
    R.drawable.main_tab_tour_common,
    R.drawable.main_tab_diag_common,// 电脑诊断
    R.drawable.main_tab_caution_common,// 警告
    R.drawable.main_tab_map_common,// 地图
    };
    /**
     * The only icon set that differs from ControlTab.
     */
    private int[] pressedIcons = new int[] { R.drawable.main_tab_vi_h_pressed,
            R.drawable.main_tab_tour_h_pressed,
            R.drawable.main_tab_diag_h_pressed,
            R.drawable.main_tab_caution_h_pressed,
            R.drawable.main_tab_map_h_pressed, };

    // 放置各个Tab Activity的class的数组
    @SuppressWarnings("rawtypes")
    private Class[] tabClasses = new Class[] { VMActivityMgrVI.class,
            VMActivityMgrDR.class, VMActivityMgrDiag.class,
            VMActivityMgrWarn.class, VMActivityOtherMap.class };

    private String[] tabTags = new String[] { "tag_vi", "tag_driverecord",
            "tag_diag", "tag_warn", "tag_map" };

    private int[] tabLayoutIds = new int[] { R.id.ll_tab_vi, R.id.ll_tab_dr,
            R.id.ll_tab_diag, R.id.ll_tab_warn, R.id.ll_tab_map };

    private int[] tabIconIds = new int[] { R.id.iv_tab_vi, R.id.iv_tab_dr,
            R.id.iv_tab_diag, R.id.iv_tab_warn, R.id.iv_tab_map };

    /**
     * Highlighted tab, kept within 0 to 4 by setTabClicked; onClick compares against it to ignore
     * taps on the current tab.
     */
    int curIndex = 0;

    /**
     * Inflates no layout, so the tab views the other methods look up exist only with the XML
     * constructor.
     */
    public ControlTabLand(Context context) {
        super(context);
    }

    public ControlTabLand(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_tab, this);// 将控制栏的布局加载进来
        bindViews();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ControlTab);
        // First ControlTab styleable attribute, default 0; out-of-range values become 0 in
        // setTabClicked.
        int index = a.getInt(0, 0);
        setTabClicked(index);

        a.recycle();
    }

    // 设置当前选中的tab
    public void setTabClicked(int index) {
        // Looks the views up again and resets every icon to normal, which clears the previous
        // highlight before the pressed icon is set.
        bindViews();
        if (index < 0 || index > 4)
            index = 0;
        tabIcons[index].setImageResource(pressedIcons[index]);
        curIndex = index;
    }

    // 实例化子控件
    private void bindViews() {
        for (int i = 0; i < tabIcons.length; i++) {
            tabIcons[i] = (ImageView) findViewById(tabIconIds[i]);
            tabLayouts[i] = (RelativeLayout) findViewById(tabLayoutIds[i]);
            tabLayouts[i].setOnClickListener(this);
            tabIcons[i].setImageResource(normalIcons[i]);
        }
    }

    /**
     * Stores the collaborators, then opens the start tab, so it must precede any click.
     */
    public void setup(VMActivityMgr activityMgrU,
            FrameLayout contentFrameU, int startTabIndex, VMActivityOtherMap map) {
        otherMap = map;
        activityMgr = activityMgrU;
        contentFrame = contentFrameU;

        showTab(startTabIndex);
    }

    public void reset() {
        // Order: destroy the map, empty the frame, then remove every embedded activity.
        otherMap.destroy();
        contentFrame.removeAllViews();
        activityMgr.getLocalActivityManager().removeAllActivities();
    }

    public void showTab(int index) {
        // setTabClicked and openTab both map indexes outside 0 to 4 to 0, e.g. showTab(9)
        // highlights and opens tab 0.
        contentFrame.removeAllViews();
        setTabClicked(index);
        openTab(index);
    }

    // 开启指定tab
    @SuppressWarnings("rawtypes")
    private void openTab(int index) {
        if (index < 0 || index > 4)
            index = 0;
        contentFrame.removeAllViews();

        // Only one embedded tab activity lives at a time; the new one starts under its tag with
        // FLAG_ACTIVITY_CLEAR_TOP.
        activityMgr.getLocalActivityManager().removeAllActivities();
        // tabClasses[4] is never started here; tab 4 is handled by the map object.
        if (index >= 0 && index <= 3) {
            otherMap.pause();
            Intent intent = new Intent(activityMgr, tabClasses[index]); // 添加activity
            Window subActivity = activityMgr.getLocalActivityManager()
                    .startActivity(tabTags[index],
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // The new activity's decor view becomes the frame's only child.
            contentFrame.addView(subActivity.getDecorView());
        } else {
            otherMap.startLocation();
        }
    }

    @Override
    public void onClick(View v) {
        // 在这里对点击事件分别作不同的处理
        if (v == tabLayouts[0]) {
            // A tap on the current tab returns early; otherwise curIndex is set here and again by
            // showTab.
            if (curIndex == 0)
                return;
            curIndex = 0;
        } else if (v == tabLayouts[1]) {
            if (curIndex == 1)
                return;
            curIndex = 1;
        } else if (v == tabLayouts[2]) {
            if (curIndex == 2)
                return;
            curIndex = 2;
        } else if (v == tabLayouts[3]) {
            if (curIndex == 3)
                return;
            curIndex = 3;
        } else if (v == tabLayouts[4]) {
            if (curIndex == 4)
                return;
            curIndex = 4;
        } else {
            return;
        }
        contentFrame.removeAllViews();
        showTab(curIndex);
    }

    public int getCurActivityIndex() {
        return curIndex;
    }
}
