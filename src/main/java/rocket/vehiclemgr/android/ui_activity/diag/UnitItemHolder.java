/*
 * Holds the views of one two-cell row of the unit list and decides, per row, what each cell shows.
 * The constructor inflates the row layout through the page's inflater and looks up every child
 * view. bind then picks a layout from three facts: whether the row is the last one, whether add
 * and delete entries are enabled, and whether the add entry belongs in the left cell. The left
 * cell shows unit 2r and the right cell unit 2r+1.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class UnitItemHolder {

    /** 所属适配器 */
    final UnitListAdapter2 adapter;

    /**
     * 构件条目对象
     */
    View itemView;

    /**
     * 构件名称
     */
    private TextView titleView1;
    /**
     * 构件名称
     */
    private TextView titleView2;

    /**
     * 构件删除按钮
     */
    ImageButton deleteBtn1;
    /**
     * 构件删除按钮
     */
    ImageButton deleteBtn2;
    /**
     * 构件详情
     */
    ImageButton detailsBtn1;

    /**
     * 构件详情
     */
    ImageButton detailsBtn2;
    /**
     * 查看构件诊断报告
     */
    LinearLayout reportLayout1;
    /**
     * 查看构件诊断报告
     */
    LinearLayout reportLayout2;

    /**
     * 添加图标
     */
    private ImageView addImage1;
    /**
     * 添加文本
     */
    private TextView addText1;
    /**
     * 添加图标
     */
    private ImageView addImage2;
    /**
     * 添加文本
     */
    private TextView addText2;

    /**
     * 左列与右列的条目布局
     */

    LinearLayout itemLayout1;

    LinearLayout itemLayout2;

    /**
     * item布局的初始化
     */
    @SuppressWarnings("static-access")
    UnitItemHolder(UnitListAdapter2 p) {
        adapter = p;
        itemView = adapter.owner.inflater.inflate(R.layout.list_item_vehicle_diag, null);
        titleView1 = (TextView) itemView.findViewById(R.id.tv_tittle1);
        deleteBtn1 = (ImageButton) itemView.findViewById(R.id.imgbtn_delet1);
        detailsBtn1 = (ImageButton) itemView.findViewById(R.id.imgbtn_goDetails1);
        detailsBtn2 = (ImageButton) itemView.findViewById(R.id.imgbtn_goDetails2);
        reportLayout2 = (LinearLayout) itemView.findViewById(R.id.imgbtn_goReportDetails2);
        reportLayout1 = (LinearLayout) itemView.findViewById(R.id.imgbtn_goReportDetails1);
        titleView2 = (TextView) itemView.findViewById(R.id.tv_tittle2);
        deleteBtn2 = (ImageButton) itemView.findViewById(R.id.imgbtn_delet2);

        addImage1 = (ImageView) itemView.findViewById(R.id.add_image1);
        addText1 = (TextView) itemView.findViewById(R.id.add_tv1);
        addImage2 = (ImageView) itemView.findViewById(R.id.add_image2);
        addText2 = (TextView) itemView.findViewById(R.id.add_tv2);

        itemLayout1 = (LinearLayout) itemView.findViewById(R.id.layout1);

        itemLayout2 = (LinearLayout) itemView.findViewById(R.id.layout2);

        // Report areas start visible; bind hides them only on a row that shows an add entry.
        reportLayout1.setVisibility(View.VISIBLE);
        reportLayout2.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("static-access")
    void bind(int position) {
        // Last row with the add entry on the left: the left cell shows only the add icon and text,
        // and the right cell is hidden.
        if (adapter.owner.isPrimaryMode() && (position == adapter.getCount() - 1)
                && adapter.owner.hasUnitsAvailable()) {
            addImage1.setVisibility(View.VISIBLE);
            addText1.setVisibility(View.VISIBLE);
            deleteBtn1.setVisibility(View.GONE);
            titleView1.setVisibility(View.GONE);
            detailsBtn1.setVisibility(View.GONE);
            reportLayout1.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the right cell's space, so the left cell keeps its
            // half-row width.
            itemLayout2.setVisibility(View.INVISIBLE);
        } else if (!adapter.owner.isPrimaryMode() && (position == adapter.getCount() - 1)
                && adapter.owner.hasUnitsAvailable()) {

            // Last row with the add entry on the right: the left cell shows unit 2r as usual, for
            // example unit 4 on row 2, and the right cell shows only the add icon and text.
            addImage1.setVisibility(View.GONE);
            addText1.setVisibility(View.GONE);
            deleteBtn1.setVisibility(View.VISIBLE);
            titleView1.setVisibility(View.VISIBLE);
            detailsBtn1.setVisibility(View.VISIBLE);
            reportLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            titleView1.setText(adapter.owner.getItemTitle(position * 2));

            addImage2.setVisibility(View.VISIBLE);
            addText2.setVisibility(View.VISIBLE);
            deleteBtn2.setVisibility(View.GONE);
            reportLayout2.setVisibility(View.GONE);
            titleView2.setVisibility(View.GONE);
            detailsBtn2.setVisibility(View.GONE);
        } else if (!adapter.owner.isPrimaryMode()
                && !adapter.owner.hasUnitsAvailable()
                && position == (adapter.getCount() - 1)) {
            // Last row with adding off and the add position set to the right cell: only the left
            // title is set. Views not touched here keep the state from this holder's previous
            // bind.
            titleView1.setText(adapter.owner.getItemTitle(position * 2));
            deleteBtn1.setVisibility(View.GONE);
            itemLayout2.setVisibility(View.INVISIBLE);
        } else if (!adapter.owner.hasUnitsAvailable()) {
            // Any other row with adding off, including the last row when the add position is the
            // left cell: both titles are shown and both delete buttons are hidden.
            titleView1.setText(adapter.owner.getItemTitle(position * 2));
            titleView2.setText(adapter.owner.getItemSubtitle(position * 2 + 1));
            deleteBtn1.setVisibility(View.GONE);
            deleteBtn2.setVisibility(View.GONE);
            itemLayout2.setVisibility(View.VISIBLE);
        } else if (adapter.owner.hasUnitsAvailable()) {
            // Adding on and not the last row: every unit control in both cells is shown and the
            // add entries are hidden, so row 1 shows units 2 and 3.
            addImage2.setVisibility(View.GONE);
            addText2.setVisibility(View.GONE);
            addImage1.setVisibility(View.GONE);
            addText1.setVisibility(View.GONE);
            deleteBtn1.setVisibility(View.VISIBLE);
            titleView1.setVisibility(View.VISIBLE);
            detailsBtn1.setVisibility(View.VISIBLE);
            deleteBtn2.setVisibility(View.VISIBLE);
            titleView2.setVisibility(View.VISIBLE);
            detailsBtn2.setVisibility(View.VISIBLE);
            reportLayout1.setVisibility(View.VISIBLE);
            reportLayout2.setVisibility(View.VISIBLE);
            titleView1.setText(adapter.owner.getItemTitle(position * 2));
            titleView2.setText(adapter.owner.getItemSubtitle(position * 2 + 1));
            itemLayout2.setVisibility(View.VISIBLE);
        }

    }
}
