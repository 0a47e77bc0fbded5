/*
 * Monitor panel that shows the continuous samples of the selected item over a tour, both in a
 * chart view and in a list. updateValueView fetches the samples, feeds the chart with the tour's
 * begin and end times, and refreshes SampleListAdapter, which reads samples, inflater, dateFormat
 * and selectedItem from this panel.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;

public class TourSampleListItem extends MonitorItemPanel {

	LayoutInflater inflater;
	OLMonitorValueSamples samples=null;		// 样本列表
	
	private VMDRTourDetailItemContinusSamplesView statView = null;
	private ListView listView=null;
	private SampleListAdapter adapter = new SampleListAdapter(this);

	SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
	
	public TourSampleListItem(OLTourSample st, int itemDisp) {
		super(st, itemDisp);
	}
	
	/**
	 * Views and inflater are set before super.onViewReady so they are bound for any callback that
	 * call makes into this panel.
	 */
	public void onViewReady(View v, Activity act) {
		statView = (VMDRTourDetailItemContinusSamplesView)v.findViewById(R.id.stat_view);
		listView = (ListView)v.findViewById(R.id.list_sample);
		inflater = LayoutInflater.from(act);
		super.onViewReady(v, act);
		
		listView.setAdapter(adapter);
	}
	
	protected void updateValueView() {
		// Replaces the shared samples field; notifyDataSetChanged below makes the list recount and
		// redraw from it.
		samples = OLMgrCtrl.GetCtrl().mMgrDR.GetContinuousStatInRelTourByItemId(selectedItemId, 4);
		statView.bindData(
				tour.beginTime, tour.endTime, 
				4, samples, selectedItemId);
		adapter.notifyDataSetChanged();
	}
}
