/*
 * Fills the fuel statistics page with fuel amounts. Each row shows driveFuel, idlingFuel and their
 * sum, and the total adds both over every sample. All values get two truncated decimals, and the
 * chart gets span code 2.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityDRStatGasUse extends VMActivityDRStatFuelBase
{
	@Override
	protected int getTimeSpan()
	{
		// Fixed span code passed to the chart alongside the caller's period code.
		return 2;
	}
	
	@Override
	protected String getTotalTitle()
	{
		return CommonUtil.getString(this, R.string.VMFuelStatGasUseTotalTitle);
	}
	
	@Override
	protected String getTitleText()
	{
		return CommonUtil.getString(this, R.string.VMDRStatSegmentTitle_GasUse);
	}

	@Override
	protected String getTotalValue()
	{
		// Adds drive fuel and idle fuel for each sample into a double. An empty list yields 0.00.
		int count = samples.size();
		double totalValue = 0;
		for(int i = 0; i < count; ++i)
		{
			OLDriveRecordSample sp = samples.get(i);
			
			float driveFuel = sp.driveFuel;
			float idleFuel = sp.idlingFuel;
			
			totalValue += (driveFuel + idleFuel);
		}
		
		// The whole part and two truncated hundredths are kept. For example, 7.809 gives a=7, b=80
		// and the text 7.80.
		int a = (int)totalValue;
		int b = (int)((totalValue - a) * 100);
		
		return String.format("%d.%02d", a, b);
	}
	
	@Override
	protected String getTotalLabel()
	{
		return CommonUtil.getString(this,
			R.string.VMFuelStatListItem_GasUseTotleTitle);
	}
	
	@Override
	protected String getDriveLabel()
	{
		return CommonUtil.getString(this,
			R.string.VMFuelStatListItem_GasUseDriveTitle);
	}
	
	@Override
	protected String getIdleLabel()
	{
		return CommonUtil.getString(this,
			R.string.VMFuelStatListItem_GasUseIdleTitle);
	}

	@Override
	protected String formatSampleItem(int position)
	{
		OLDriveRecordSample sp = samples.get(position);
		
		float driveFuel = sp.driveFuel;
		float idleFuel = sp.idlingFuel;
		
		// The float sum widens to double before it is split into whole and hundredths.
		double totalValue = driveFuel + idleFuel;
		
		int a = (int)totalValue;
		int b = (int)((totalValue - a) * 100);
		return String.format("%d.%02d", a, b);
	}

	@Override
	protected String formatDriveFuel(int position)
	{
		OLDriveRecordSample sp = samples.get(position);

		float driveFuel = sp.driveFuel;
		// Same format for the drive amount only. For example, 2.25 gives a=2, b=25 and the text
		// 2.25.
		int a = (int)driveFuel;
		int b = (int)((driveFuel - a) * 100);
		return String.format("%d.%02d", a, b);
	}

	@Override
	protected String formatIdleFuel(int position)
	{
		OLDriveRecordSample sp = samples.get(position);
		
		float idleFuel = sp.idlingFuel;
		// Same format for the idle amount only.
		int a = (int)idleFuel;
		int b = (int)((idleFuel - a) * 100);
		return String.format("%d.%02d", a, b);
	}
}
