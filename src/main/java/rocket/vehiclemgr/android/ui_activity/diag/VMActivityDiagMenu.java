/*
 * Dialog-styled diagnosis menu activity with four choices: mode plan, trace, add from the network
 * and add from my units. Tapping one returns its code under ReturnIdxKey with RESULT_OK and
 * finishes. A touch not handled by a row closes the menu without a result, so the caller gets
 * RESULT_CANCELED. Every finish is followed by the base activity's enter and exit animations.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagMenu extends VMBaseActivity implements View.OnClickListener {

    /**
     * Result codes: 0 adds from the network, 1 is mode plan, 2 is trace and 3 adds from my units.
     * The caller branches on these numbers, so changing one means changing the caller's
     * onActivityResult as well.
     */
    private static int ITEM_ADD_FROM_NET=0;
    private static int ITEM_MODE_PLAN=1;
    private static int ITEM_TRACE=2;
    private static int ITEM_ADD_FROM_MY_UNITS=3;
    private LinearLayout modePlanLayout;
    private LinearLayout traceLayout;
    private RelativeLayout addFromNetLayout;
    private RelativeLayout addFromMyUnitsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDialogTheme(R.style.MyDialogStyleLeft, R.style.MyDialogStyleBottom);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diag_menu);

        if (isLandscape())
        {
            // btnReturn is not declared in this class, so it is an inherited field. It is set and
            // wired only in landscape.
            btnReturn = (Button)findViewById(R.id.btn_return);
            btnReturn.setOnClickListener(new DiagMenuBackListener(this));
        }

        finishAnimEnabled = true;
        modePlanLayout=(LinearLayout) findViewById(R.id.creatModePlan_ly);
        traceLayout=(LinearLayout) findViewById(R.id.creatTrace_ly);
        addFromNetLayout=(RelativeLayout) findViewById(R.id.AddUnitFromNet_ry);
        addFromMyUnitsLayout=(RelativeLayout) findViewById(R.id.AddUnitFromMyUnits_ry);
        modePlanLayout.setOnClickListener(this);
        traceLayout.setOnClickListener(this);
        addFromNetLayout.setOnClickListener(this);
        addFromMyUnitsLayout.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // For example, tapping the trace row returns 2 and closes the menu. Views with any other
        // id do nothing.
        switch (v.getId())
        {
            case R.id.creatModePlan_ly:
                data.putExtra("ReturnIdxKey", ITEM_MODE_PLAN);
                setResult(Activity.RESULT_OK, data);

                this.finish();
                break;
            case R.id.creatTrace_ly:
                data.putExtra("ReturnIdxKey", ITEM_TRACE);
                setResult(Activity.RESULT_OK, data);
                this.finish();
                break;
            case R.id.AddUnitFromNet_ry:
                data.putExtra("ReturnIdxKey", ITEM_ADD_FROM_NET);
                setResult(Activity.RESULT_OK, data);
                this.finish();
                break;
            case R.id.AddUnitFromMyUnits_ry:
                data.putExtra("ReturnIdxKey", ITEM_ADD_FROM_MY_UNITS);
                setResult(Activity.RESULT_OK, data);
                this.finish();
                break;
        }
    }

    @Override
    public void finish() {
        // The transition must be set right after finish() to take effect.
        super.finish();
        overridePendingTransition(enterAnimRes, exitAnimRes);
    }

}
