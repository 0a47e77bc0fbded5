/*
 * Shows five camera warning kinds as rows, each with a label and an on/off image button, backed by
 * the detector's enable settings. onViewReady gets the detector control, binds rows 1 to 5,
 * attaches one toggle listener per switch and then paints the stored states. The listeners read
 * detectorCtrl and this panel's view fields directly, so all of these are assigned before any
 * listener is attached.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syrozo.DetectorFrame.StaticConst;
import com.syrozo.OLDetecorCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.BasePage2;

public class WarnCameraPanel extends BasePage2 {

    TextView limitSpeedText;
    TextView peccancyText;
    TextView watchText;
    TextView specialRoadText;
    TextView othersText;
    ImageButton limitSpeedSwitch;
    ImageButton peccancySwitch;
    ImageButton watchSwitch;
    ImageButton specialRoadSwitch;
    ImageButton othersSwitch;
    /**
     * Settings source shared with the five listeners; it is null until onViewReady assigns it,
     * which happens before any listener exists.
     */
    OLDetecorCtrl detectorCtrl;

    @Override
    protected void bindPages() {

    }

    /**
     * If the layout lacks one of these ids, findViewById gives null, and the first call on that
     * field below throws a NullPointerException.
     */
    @Override
    public void onViewReady(View page, Activity activity) {
        super.onViewReady(page, activity);

        detectorCtrl = OLDetecorCtrl.GetCtrl();
        // The tv and switch_id with number n form row n: 1 limit speed, 2 peccancy, 3 watch, 4
        // special road, 5 others; the listeners and refreshStates rely on this pairing.
        limitSpeedText = (TextView) page.findViewById(R.id.tv1);
        peccancyText = (TextView) page.findViewById(R.id.tv2);
        watchText = (TextView) page.findViewById(R.id.tv3);
        specialRoadText = (TextView) page.findViewById(R.id.tv4);
        othersText = (TextView) page.findViewById(R.id.tv5);
        limitSpeedSwitch = (ImageButton) page.findViewById(R.id.switch_id1);
        peccancySwitch = (ImageButton) page.findViewById(R.id.switch_id2);
        watchSwitch = (ImageButton) page.findViewById(R.id.switch_id3);
        specialRoadSwitch = (ImageButton) page.findViewById(R.id.switch_id4);
        othersSwitch = (ImageButton) page.findViewById(R.id.switch_id5);

        // Each switch gets its own listener holding this panel, so one click flips one camera
        // kind.
        limitSpeedSwitch.setOnClickListener(new LimitSpeedClickListener(this));
        peccancySwitch.setOnClickListener(new PeccancyClickListener(this));
        watchSwitch.setOnClickListener(new WatchClickListener(this));
        specialRoadSwitch.setOnClickListener(new SpecialRoadClickListener(this));
        othersSwitch.setOnClickListener(new OthersClickListener(this));

        // Called last because it needs detectorCtrl and all ten view fields.
        refreshStates();
    }

    /**
     * Mirrors the five stored camera settings onto their rows without changing them: true gives
     * beenOpen and btn_warning_on, false gives beenClose and btn_warning_off, the same pairs the
     * listeners write. If peccancy is stored true, row 2 opens showing beenOpen and the on icon.
     */
    private void refreshStates(){
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_LIMITSPEED)){
            limitSpeedText.setText(R.string.beenOpen);
            limitSpeedSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            limitSpeedText.setText(R.string.beenClose);
            limitSpeedSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_PECCANCY)){
            peccancyText.setText(R.string.beenOpen);
            peccancySwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            peccancyText.setText(R.string.beenClose);
            peccancySwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_WATCH)){
            watchText.setText(R.string.beenOpen);
            watchSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            watchText.setText(R.string.beenClose);
            watchSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_SPECIALROAD)){
            specialRoadText.setText(R.string.beenOpen);
            specialRoadSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            specialRoadText.setText(R.string.beenClose);
            specialRoadSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_OTHERS)){
            othersText.setText(R.string.beenOpen);
            othersSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            othersText.setText(R.string.beenClose);
            othersSwitch.setImageResource(R.drawable.btn_warning_off);
        }
    }
}
