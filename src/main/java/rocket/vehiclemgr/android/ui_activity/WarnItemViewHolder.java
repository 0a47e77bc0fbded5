/*
 * Holds the views of one list row, which shows two warn-unit cells side by side, and fills them
 * for a given row index. Row n shows units 2n and 2n+1 of the current vehicle. The row after the
 * last full pair carries the add tile, either alone in the left cell or in the right cell beside
 * the final odd unit. Unit data comes through the fragment's shared leftUnitInfo and rightUnitInfo
 * objects, which bind overwrites on each call.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class WarnItemViewHolder {
    final WarnPlanAdapter adapter;
    View itemView;

    private TextView title1;
    ImageButton delete1Button;
    ImageButton details1Button;

    private TextView title2;
    ImageButton delete2Button;
    ImageButton details2Button;

    private ImageView addImage1;
    private TextView addText1;
    private ImageView addImage2;
    private TextView addText2;

    RelativeLayout layout1;
    RelativeLayout layout2;

    WarnItemViewHolder(WarnPlanAdapter adapter) {
        this.adapter = adapter;
        // The row is inflated with a null root, so layout attributes on the XML root are not
        // applied as layout params.
        View itemView = this.adapter.owner.inflater.inflate(R.layout.list_item_vehicle_warn, null);
        this.itemView = itemView;

        title1 = (TextView) itemView.findViewById(R.id.tv_tittle1);
        delete1Button = (ImageButton) itemView.findViewById(R.id.imgbtn_delet1);
        details1Button = (ImageButton) itemView.findViewById(R.id.imgbtn_goDetails1);

        title2 = (TextView) itemView.findViewById(R.id.tv_tittle2);
        delete2Button = (ImageButton) itemView.findViewById(R.id.imgbtn_delet2);
        details2Button = (ImageButton) itemView.findViewById(R.id.imgbtn_goDetails2);


        addImage1 = (ImageView) itemView
                .findViewById(R.id.add_image1);
        addText1 = (TextView) itemView.findViewById(R.id.add_tv1);
        addImage2 = (ImageView) itemView
                .findViewById(R.id.add_image2);
        addText2 = (TextView) itemView.findViewById(R.id.add_tv2);

        layout1 = (RelativeLayout) itemView.findViewById(R.id.layout1);
        layout2 = (RelativeLayout) itemView.findViewById(R.id.layout2);
    }

    /**
     * Visibility is set in every branch because a recycled row may last have shown a different
     * case.
     */
    void bind(int position) {
        // Even count, last row: for example, 4 units give getCount 3, so row 2 shows only the add
        // tile on the left. With 0 units, row 0 is this case.
        if (adapter.owner.isUnitCountEven() && position == adapter.getCount() - 1) {
            // add layout
            addImage1.setVisibility(View.VISIBLE);
            addText1.setVisibility(View.VISIBLE);
            delete1Button.setVisibility(View.GONE);
            title1.setVisibility(View.GONE);
            details1Button.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the right cell's space, so the add tile stays half
            // width.
            layout2.setVisibility(View.INVISIBLE);
        } else if (!adapter.owner.isUnitCountEven() && position == adapter.getCount() - 1) {
            // layout + add
            adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(position * 2,
                    adapter.owner.vehicleUuid, adapter.owner.leftUnitInfo);
            // Odd count, last row: for example, 3 units give rows 0 and 1, so row 1 shows unit 2
            // on the left and the add tile on the right. A null or empty title falls back to the
            // VMWarnNoTitleUnit text.
            if (adapter.owner.leftUnitInfo.title == null || adapter.owner.leftUnitInfo.title.length() == 0) {
                this.title1.setText(R.string.VMWarnNoTitleUnit);
            } else {
                this.title1.setText(adapter.owner.leftUnitInfo.title);
            }
            delete1Button.setVisibility(View.VISIBLE);
            title1.setVisibility(View.VISIBLE);
            details1Button.setVisibility(View.VISIBLE);
            addImage1.setVisibility(View.GONE);
            addText1.setVisibility(View.GONE);

            layout2.setVisibility(View.VISIBLE);
            addImage2.setVisibility(View.VISIBLE);
            addText2.setVisibility(View.VISIBLE);
            delete2Button.setVisibility(View.GONE);
            title2.setVisibility(View.GONE);
            details2Button.setVisibility(View.GONE);
        } else {
            // Full row: both units of the pair are loaded into the shared slots before either
            // title is set, each with the same empty-title fallback.
            adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(position * 2,
                    adapter.owner.vehicleUuid, adapter.owner.leftUnitInfo);
            adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(position * 2 + 1,
                    adapter.owner.vehicleUuid, adapter.owner.rightUnitInfo);
            if (adapter.owner.leftUnitInfo.title == null || adapter.owner.leftUnitInfo.title.length() == 0) {
                this.title1.setText(R.string.VMWarnNoTitleUnit);
            } else {
                this.title1.setText(adapter.owner.leftUnitInfo.title);
            }

            if (adapter.owner.rightUnitInfo.title == null || adapter.owner.rightUnitInfo.title.length() == 0) {
                this.title2.setText(R.string.VMWarnNoTitleUnit);
            } else {
                this.title2.setText(adapter.owner.rightUnitInfo.title);
            }

            // Every add-tile view is hidden and every unit control is shown, undoing whatever the
            // reused row last displayed.
            addImage2.setVisibility(View.GONE);
            addText2.setVisibility(View.GONE);
            addImage1.setVisibility(View.GONE);
            addText1.setVisibility(View.GONE);
            delete1Button.setVisibility(View.VISIBLE);
            title1.setVisibility(View.VISIBLE);
            details1Button.setVisibility(View.VISIBLE);

            delete2Button.setVisibility(View.VISIBLE);
            title2.setVisibility(View.VISIBLE);
            details2Button.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
        }
    }
}
