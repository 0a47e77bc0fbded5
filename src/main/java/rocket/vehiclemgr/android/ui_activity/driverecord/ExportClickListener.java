/*
 * Exports the current tour record to a .txt file named by timestamp in the work path's TourFile
 * folder, then shows the outcome in a toast. ExportTour in the drive-record manager does the
 * writing. This listener only builds the path, makes sure the folder exists and reads
 * panel.activity, so the TourDetailPanel view must be ready before a click.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.StaticUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class ExportClickListener implements android.view.View.OnClickListener
{

	public void onClick(View v) 
	{
		// The timestamp has one-second resolution, so two exports in the same second get the same
		// file name.
		SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String str = yearFormatter.format(new Date(System.currentTimeMillis()));
		str = new StringBuilder(String.valueOf(str)).append(".txt").toString();
		String gps_SDPath = new StringBuilder(String.valueOf(StaticUtil.GetWorkPath(panel.activity))).append("/TourFile").toString();
		File gps_fileDir = new File(gps_SDPath);

		// A mkdirs failure is ignored here; success is judged only by ExportTour's return value.
		if(!gps_fileDir.exists())
			try{
				gps_fileDir.mkdirs();
			}catch (Exception e){
			}
			
		boolean gps_exCSV = OLMgrCtrl.GetCtrl().mMgrDR.ExportTour((new StringBuilder(String.valueOf(gps_SDPath))
		.append("/")).append(str).toString());
		
		// Toast duration 0 is Toast.LENGTH_SHORT; on success the message prefix is followed by the
		// full file path.
		if(gps_exCSV) 
		{
			Toast.makeText(panel.activity, new StringBuilder(
					"\u5BFC\u51FA\u6210\u529F\uFF1A")
					.append(gps_SDPath).append("/").append(str)
					.toString(), 0).show();
		} 
		else 
		{
			Toast.makeText(panel.activity, "\u5BFC\u51FA\u5931\u8D25", 0).show();
		}
	}
	
	final TourDetailPanel panel;
	
	ExportClickListener(TourDetailPanel tourdetailpanel)
	{
		super();
		panel = tourdetailpanel;
	}
}
