/*
 * Dialog-styled menu activity offering three ways to add a unit. Tapping a row returns its code
 * under ReturnIdxKey with RESULT_OK and closes the menu. A touch that reaches the activity itself
 * closes it with no code chosen. In landscape a return button closes it too, and every finish
 * plays the base activity's enter and exit animations.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagInfoEditMenu extends VMBaseActivity implements View.OnClickListener {

    /**
     * Result codes read by the caller: 0 adds a unit, 1 adds from the network and 2 adds from my
     * units. VMActivityDiagMenu returns 0 and 3 for the same two row ids, so callers must not mix
     * the two menus' codes.
     */
    private static int ITEM_ADD_UNIT=0;
    private static int ITEM_ADD_FROM_NET=1;
    private static int ITEM_ADD_FROM_MY_UNITS=2;
    private RelativeLayout addUnitLayout;
    private RelativeLayout addFromNetLayout;
    private RelativeLayout addFromMyUnitsLayout;

    private Button returnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishAnimEnabled=true;
        setDialogTheme(R.style.MyDialogStyleLeft, R.style.MyDialogStyleBottom);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diaginfo_edit_menu);

        // returnButton is looked up and wired only in landscape, so in portrait it stays null.
        if (isLandscape())
        {
            returnButton = (Button)findViewById(R.id.btn_return);
            returnButton.setOnClickListener(new FinishClickListener(this));
        }
        addUnitLayout=(RelativeLayout) findViewById(R.id.AddUnit_ry);
        addFromNetLayout=(RelativeLayout) findViewById(R.id.AddUnitFromNet_ry);
        addFromMyUnitsLayout=(RelativeLayout) findViewById(R.id.AddUnitFromMyUnits_ry);
        addUnitLayout.setOnClickListener(this);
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
        // Each known row stores its code and finishes. A click from a view with any other id
        // leaves the menu open.
        switch (v.getId())
        {
            case R.id.AddUnit_ry:
                data.putExtra("ReturnIdxKey", ITEM_ADD_UNIT);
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
        // overridePendingTransition has to follow finish() directly for its animations to replace
        // the default exit animation.
        super.finish();
        overridePendingTransition(enterAnimRes, exitAnimRes);
    }

}
