/*
 * Shows thirteen traffic warning kinds as rows, each with a label and an on/off image button,
 * backed by the detector's enable settings. onViewReady takes the detector control, binds rows 1
 * to 13 by tv and switch_id number, gives each switch a listener built with this panel, and
 * finally paints the stored states with refreshStates. The ele-limit-board, accident, crooked and
 * fog listeners read detectorCtrl and their row's package-private fields directly, so renaming or
 * reassigning a field changes what a click updates.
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

public class WarnTrafficPanel extends BasePage2 {
    /**
     * Settings source for this panel and its listeners; it stays null until onViewReady assigns
     * it, and that assignment comes before refreshStates runs or any listener is attached.
     */
    OLDetecorCtrl detectorCtrl;
    /**
     * Fields for rows 10 to 13 (road narrow, speed down, road down, limit speed); their places on
     * screen come from the tv and switch_id numbers in onViewReady, not from the order they are
     * declared here.
     */
    TextView roadNarrowText;
    ImageButton roadNarrowSwitch;
    TextView speedDownText;
    TextView roadDownText;
    ImageButton speedDownSwitch;
    ImageButton roadDownSwitch;
    TextView limitSpeedText;
    ImageButton limitSpeedSwitch;

    /**
     * Rows 1 to 9, declared in layout order, labels first and then their switches.
     */
    TextView radarCheckAreaText;
    TextView seriesCurveText;
    TextView reverseCurveText;
    TextView eleLimitBoardText;
    TextView accidentText;
    TextView crookedText;
    TextView fogText;
    TextView tunnelText;
    TextView rockDownText;
    ImageButton radarCheckAreaSwitch;
    ImageButton seriesCurveSwitch;
    ImageButton reverseCurveSwitch;
    ImageButton eleLimitBoardSwitch;
    ImageButton accidentSwitch;
    ImageButton crookedSwitch;
    ImageButton fogSwitch;
    ImageButton tunnelSwitch;
    ImageButton rockDownSwitch;

    @Override
    protected void bindPages() {

    }

    /**
     * Rebinds everything on each call: detectorCtrl, 26 view lookups, 13 new listeners and a full
     * refresh; calling it again replaces the earlier listeners on the same switches.
     */
    @Override
    public void onViewReady(View page, Activity activity) {
        super.onViewReady(page, activity);


        // Taken before the listeners exist, since the shown listeners dereference
        // page.detectorCtrl on click.
        detectorCtrl = OLDetecorCtrl.GetCtrl();
        // Layout order: 1 radar check area, 2 series curve, 3 reverse curve, 4 electronic limit
        // board, 5 accident, 6 crooked, 7 fog, 8 tunnel, 9 rock down, 10 road narrow, 11 speed
        // down, 12 road down, 13 limit speed. Reordering here moves the settings to other
        // rows.
        radarCheckAreaText      = page.findViewById(R.id.tv1);
        seriesCurveText         = page.findViewById(R.id.tv2);
        reverseCurveText        = page.findViewById(R.id.tv3);
        eleLimitBoardText       = page.findViewById(R.id.tv4);
        accidentText            = page.findViewById(R.id.tv5);
        crookedText             = page.findViewById(R.id.tv6);
        fogText                 = page.findViewById(R.id.tv7);
        tunnelText              = page.findViewById(R.id.tv8);
        rockDownText            = page.findViewById(R.id.tv9);
        roadNarrowText          = page.findViewById(R.id.tv10);
        speedDownText          = page.findViewById(R.id.tv11);
        roadDownText            = page.findViewById(R.id.tv12);
        limitSpeedText          = page.findViewById(R.id.tv13);

        // switch_idN must sit in the same layout row as tvN, or the label that changes would be on
        // a different row from the button pressed; generic findViewById takes its type from the
        // field, so an id bound to another view class throws ClassCastException here.
        radarCheckAreaSwitch    = page.findViewById(R.id.switch_id1);
        seriesCurveSwitch       = page.findViewById(R.id.switch_id2);
        reverseCurveSwitch      = page.findViewById(R.id.switch_id3);
        eleLimitBoardSwitch     = page.findViewById(R.id.switch_id4);
        accidentSwitch          = page.findViewById(R.id.switch_id5);
        crookedSwitch           = page.findViewById(R.id.switch_id6);
        fogSwitch               = page.findViewById(R.id.switch_id7);
        tunnelSwitch            = page.findViewById(R.id.switch_id8);
        rockDownSwitch          = page.findViewById(R.id.switch_id9);
        roadNarrowSwitch        = page.findViewById(R.id.switch_id10);
        speedDownSwitch        = page.findViewById(R.id.switch_id11);
        roadDownSwitch          = page.findViewById(R.id.switch_id12);
        limitSpeedSwitch        = page.findViewById(R.id.switch_id13);

        // One listener per row, each built with this panel; for rows 4 to 7 the listener reads the
        // kind, writes its inverse, then sets that row's label and icon.
        radarCheckAreaSwitch.setOnClickListener(new RadarCheckAreaToggleListener(this));
        seriesCurveSwitch.setOnClickListener(new SeriesCurveToggleListener(this));
        reverseCurveSwitch.setOnClickListener(new ReverseCurveToggleListener(this));
        eleLimitBoardSwitch.setOnClickListener(new EleLimitBoardClickListener(this));
        accidentSwitch.setOnClickListener(new AccidentClickListener(this));
        crookedSwitch.setOnClickListener(new CrookedClickListener(this));
        fogSwitch.setOnClickListener(new FogClickListener(this));
        tunnelSwitch.setOnClickListener(new TunnelToggleListener(this));
        rockDownSwitch.setOnClickListener(new RockDownToggleListener(this));
        roadNarrowSwitch.setOnClickListener(new RoadNarrowToggleListener(this));
        speedDownSwitch.setOnClickListener(new SpeedDownToggleListener(this));
        roadDownSwitch.setOnClickListener(new RoadDownToggleListener(this));
        limitSpeedSwitch.setOnClickListener(new LimitSpeedToggleListener(this));

        // Runs last because it reads detectorCtrl and writes all 26 view fields; until it runs,
        // the rows do not reflect the stored settings.
        refreshStates();
    }

    /**
     * Copies the thirteen stored traffic settings onto their rows in layout order: true shows
     * beenOpen with btn_warning_on, false shows beenClose with btn_warning_off. For example, if
     * the fog kind is stored false, row 7 reads beenClose and shows the off icon until its
     * listener flips it.
     */
    private void refreshStates(){
        // Each kind is read once and only the views are written; no setting is changed by this
        // method.
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_RADAR_CHECK_AREA)){
            radarCheckAreaText.setText(R.string.beenOpen);
            radarCheckAreaSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            radarCheckAreaText.setText(R.string.beenClose);
            radarCheckAreaSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_SERIES_CURVE)){
            seriesCurveText.setText(R.string.beenOpen);
            seriesCurveSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            seriesCurveText.setText(R.string.beenClose);
            seriesCurveSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_REVERSE_CURVE)){
            reverseCurveText.setText(R.string.beenOpen);
            reverseCurveSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            reverseCurveText.setText(R.string.beenClose);
            reverseCurveSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        // Rows 4 to 7 use the same kinds and the same text and icon pairs as their click
        // listeners, so a click and a later refresh agree.
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ELE_LIMIT_BOARD)){
            eleLimitBoardText.setText(R.string.beenOpen);
            eleLimitBoardSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            eleLimitBoardText.setText(R.string.beenClose);
            eleLimitBoardSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ACCIDENT)){
            accidentText.setText(R.string.beenOpen);
            accidentSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            accidentText.setText(R.string.beenClose);
            accidentSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_CROOKED)){
            crookedText.setText(R.string.beenOpen);
            crookedSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            crookedText.setText(R.string.beenClose);
            crookedSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_FOG)){
            fogText.setText(R.string.beenOpen);
            fogSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            fogText.setText(R.string.beenClose);
            fogSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_TUNNEL)){
            tunnelText.setText(R.string.beenOpen);
            tunnelSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            tunnelText.setText(R.string.beenClose);
            tunnelSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        // Row 9 shows the rock-down kind, the one its RockDownToggleListener flips.
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ROCKDOWN)){
            rockDownText.setText(R.string.beenOpen);
            rockDownSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            rockDownText.setText(R.string.beenClose);
            rockDownSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADNARROW)){
            roadNarrowText.setText(R.string.beenOpen);
            roadNarrowSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            roadNarrowText.setText(R.string.beenClose);
            roadNarrowSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_SPEEDDOWN)){
            speedDownText.setText(R.string.beenOpen);
            speedDownSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            speedDownText.setText(R.string.beenClose);
            speedDownSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        // Row 12 shows the road-down kind, the one its RoadDownToggleListener flips.
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADDOWN)){
            roadDownText.setText(R.string.beenOpen);
            roadDownSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            roadDownText.setText(R.string.beenClose);
            roadDownSwitch.setImageResource(R.drawable.btn_warning_off);
        }
        // This is the traffic limit-speed kind; the camera panel's limit-speed row reads
        // DC_SGA_ENABLE_CAMERA_LIMITSPEED, which is a different setting.
        if(detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_LIMITSPEED)){
            limitSpeedText.setText(R.string.beenOpen);
            limitSpeedSwitch.setImageResource(R.drawable.btn_warning_on);
        }else {
            limitSpeedText.setText(R.string.beenClose);
            limitSpeedSwitch.setImageResource(R.drawable.btn_warning_off);
        }
    }
}
