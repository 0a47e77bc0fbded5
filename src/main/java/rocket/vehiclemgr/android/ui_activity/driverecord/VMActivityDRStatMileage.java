/*
 * Fills the general statistics page with driving distance. Per-sample and total driveDistance are
 * split by 1000 into a whole part and a three-digit remainder, and the chart gets span code 0.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityDRStatMileage extends VMActivityDRStatComBase
{
	@Override
	protected int getTimeSpan()
	{
		return 0;
	}
	
	@Override
	protected String getTotalTitle()
	{
		return CommonUtil.getString(this, R.string.VMDRStatMistoneTotalTitle);
	}
	
	@Override
	protected String getTitleText()
	{
		return CommonUtil.getString(this, R.string.VMDRStatSegmentTitle_Mistone);
	}

	@Override
	protected String getTotalValue()
	{
		// Integer sum of driveDistance over all samples. An empty list gives 0.000.
		int totalValue = 0;
		for(int i = 0; i < samples.size(); ++i)
		{
			OLDriveRecordSample sp = samples.get(i);
			totalValue += sp.driveDistance;
		}
		
		// For example, a total of 12045 gives a=12, b=45 and the text 12.045, because %03d keeps
		// the leading zeros.
		int a = totalValue / 1000;
		int b = totalValue % 1000;
		
		return String.format("%d.%03d", a, b);
	}

	@Override
	protected String formatSampleItem(int position)
	{
		OLDriveRecordSample sp = samples.get(position);
		
		// Same split per sample, followed by two spaces and the KeloMeter string resource.
		int a = sp.driveDistance / 1000;
		int b = sp.driveDistance % 1000;
		return String.format("%d.%03d", a, b) + "  "
			+ CommonUtil.getString(this, R.string.KeloMeter);
	}
}
