/*
 * Fills the general statistics page with time. Drive time and idle time are added per sample and
 * over all samples, then split by 3600 into a whole part and truncated hundredths, and the chart
 * gets span code 1.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityDRStatTime extends VMActivityDRStatComBase
{
	@Override
	protected int getTimeSpan()
	{
		return 1;
	}
	
	@Override
	protected String getTotalTitle()
	{
		return CommonUtil.getString(this, R.string.VMDRStatTimeTotalTitle);
	}
	
	@Override
	protected String getTitleText()
	{
		return CommonUtil.getString(this, R.string.VMDRStatSegmentTitle_Time);
	}

	@Override
	protected String getTotalValue()
	{
		// Integer sum of drive and idle time for every sample. An empty list shows 0.00.
		int totalValue = 0;
		for(int i = 0; i < samples.size(); ++i)
		{
			OLDriveRecordSample sp = samples.get(i);
			totalValue += sp.driveTime + sp.idlingTime;
		}
		
		// For example, 5400 gives a=1 and a remainder of 1800, which becomes 1800/3600*100 = 50,
		// so the text is 1.50. A remainder of 3599 gives 99 because the fraction is truncated.
		int a = totalValue / 3600;
		int b = totalValue % 3600;
		b = (int)((double)b / 3600 * 100);
		
		return String.format("%d.%02d", a, b);
	}

	@Override
	protected String formatSampleItem(int position)
	{
		OLDriveRecordSample sp = samples.get(position);
		
		// Same split per sample, followed by two spaces and the Hour string resource.
		int a = (sp.driveTime + sp.idlingTime) / 3600;
		int b = (sp.driveTime + sp.idlingTime) % 3600;
		b = (int)((double)b / 3600 * 100);
		return String.format("%d.%02d", a, b) + "  "
			+ CommonUtil.getString(this, R.string.Hour);
	}
}
