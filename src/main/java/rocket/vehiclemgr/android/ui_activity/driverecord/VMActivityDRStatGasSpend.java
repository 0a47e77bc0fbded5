/*
 * Fills the fuel statistics page with spending figures. Each row shows the drive spend, the idle
 * spend and their sum, and the total adds both parts over all samples. Every value is printed with
 * two truncated decimals, and the chart gets span code 3.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityDRStatGasSpend extends VMActivityDRStatFuelBase
{
	@Override
	protected String getTitleText()
	{
		return CommonUtil.getString(this, R.string.VMDRStatSegmentTitle_GasSpend);
	}
	
	@Override
	protected int getTimeSpan()
	{
		// Fixed span code handed to the chart in the base onCreate.
		return 3;
	}
	
	@Override
	protected String getTotalTitle()
	{
		return CommonUtil.getString(this, R.string.VMFuelStatMoneyTotalTitle);
	}

	@Override
	protected String getTotalValue()
	{
		// Sums drive spend plus idle spend over every sample. An empty list gives 0.
		int count = samples.size();
		double totalValue = 0;
		for(int i = 0; i < count; ++i)
		{
			OLDriveRecordSample sp = samples.get(i);
			
			float driveFuelSpend = sp.driveFuelSpend;
			float idleFuelSpend = sp.idlingFuelSpend;
			
			totalValue += (driveFuelSpend + idleFuelSpend);
		}
		
		// The fraction is cut off, not rounded. For example, a total of 12.345 gives a=12, b=34
		// and the text 12.34.
		int a = (int)totalValue;
		int b = (int)((totalValue - a) * 100);
		
		return String.format("%d.%02d", a, b);
	}
	
	@Override
	protected String getTotalLabel()
	{
		return CommonUtil.getString(this,
			R.string.VMFuelStatListItem_MoneyTotolTitle);
	}
	
	@Override
	protected String getDriveLabel()
	{
		return CommonUtil.getString(this,
			R.string.VMFuelStatListItem_MoneyDriveTitle);
	}
	
	@Override
	protected String getIdleLabel()
	{
		return CommonUtil.getString(this,
			R.string.VMFuelStatListItem_MoneyIdelTitle);
	}

	@Override
	protected String formatSampleItem(int position)
	{
		OLDriveRecordSample sp = samples.get(position);
		
		float driveFuelSpend = sp.driveFuelSpend;
		float idleFuelSpend = sp.idlingFuelSpend;
		
		// The two float parts are added in float and only then widened to double.
		double spendValue = (double)(driveFuelSpend + idleFuelSpend);
		int a = (int)spendValue;
		int b = (int)((spendValue - a) * 100);
		return String.format("%d.%02d", a, b);
	}

	@Override
	protected String formatDriveFuel(int position)
	{
		OLDriveRecordSample sp = samples.get(position);
		
		float driveFuelSpend = sp.driveFuelSpend;
		// Same truncating format applied to the drive spend alone. For example, 3.5 gives a=3,
		// b=50 and the text 3.50.
		int a = (int)driveFuelSpend;
		int b = (int)((driveFuelSpend - a) * 100);
		return String.format("%d.%02d", a, b);
	}

	@Override
	protected String formatIdleFuel(int position)
	{
		OLDriveRecordSample sp = samples.get(position);
		
		float idleFuelSpend = sp.idlingFuelSpend;
		// Same truncating format applied to the idle spend alone.
		int a = (int)idleFuelSpend;
		int b = (int)((idleFuelSpend - a) * 100);
		return String.format("%d.%02d", a, b);
	}
}
