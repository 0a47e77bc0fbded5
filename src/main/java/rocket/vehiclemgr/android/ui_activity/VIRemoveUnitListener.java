/*
 * Confirms removal of the unit shown on the current meter board: it stops monitoring, removes the
 * unit from the vehicle, rebuilds the board list and pager, then restarts monitoring.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMMeterBoardView;

class VIRemoveUnitListener implements DialogInterface.OnClickListener {
    final VMActivityMgrVI vi;

    VIRemoveUnitListener(VMActivityMgrVI vmActivityMgrVI) {
        vi = vmActivityMgrVI;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // The board is read before refreshUnits rebuilds meterBoards, so its unitUuid names the
        // unit that was on screen.
        VMMeterBoardView meterboard = vi.meterBoards.get(vi.currentPage);

        vi.endMonitor();

        OLMgrCtrl.GetCtrl().mMgrVI.RemoveUnitInVehicle(meterboard.unitUuid, vi.vehicleUuid);

        vi.refreshUnits();
        vi.pagerAdapter.notifyDataSetChanged();
        vi.updateIndicators();
        vi.updateTitle();

        vi.beginMonitor();
    }
}
