/*
 * Shows the gas-amount version of the page with table mode 1. The total line sums driving and idle
 * gas over all samples. Each row shows a sample's combined, driving or idle gas as a raw amount,
 * with no division. Every figure is shown as its integer part followed by two truncated decimals.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.os.Bundle;

import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityFuelStatGasUse extends VMActivityFuelStatBase {
	@Override
	protected int getMode() {
		return 1;
	}
	
	@Override
	protected String getSegmentTitle() {
		return CommonUtil.getString(this, R.string.VMFuelStatSegmentTitle_GasUse);
	}
	
	@Override
	protected String getTotalTitle() {
		return CommonUtil.getString(this, R.string.VMFuelStatGasUseTotalTitle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getTotalValue() {
		double sum=0.0f;
		OLFuelGasSample sample;
		
		//计算所有值得总和
		int sampleCount = samples.size();
		// An empty list skips the loop and yields "0.00".
		for(int i=0;i<sampleCount;i++){
			sample = samples.get(i);
			sum+=(sample.dynamicGasUse+sample.staticGasUse);
		}
		
		//格式化
		int temp = (int)sum;
		// Truncates the fraction: a sum of 12.349 gives 12 and (0.349*100) cast to 34, so the
		// result is "12.34".
		return String.format("%d.%02d", temp, (int)((sum-temp)*100));//浮点型无法使用%d
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected String getListTotalLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_GasUseTotleTitle);
	}

	@Override
	protected String getListDriveLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_GasUseDriveTitle);
	}

	@Override
	protected String getListIdleLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_GasUseIdleTitle);
	}

	@Override
	protected String getSampleTotal(int flagIndex) {
		OLFuelGasSample sample = samples.get(flagIndex);
		// Adds driving and idle gas for this one row, the per-row counterpart of the sum in
		// getTotalValue.
		double gas = sample.dynamicGasUse+sample.staticGasUse;
		
		//格式化
		int temp = (int)gas;
		return String.format("%d.%02d", temp, (int)((gas-temp)*100));//浮点型无法使用%d
	}

	@Override
	protected String getSampleDrive(int flagIndex) {
		OLFuelGasSample sample = samples.get(flagIndex);
		// Reads the stored driving gas as a float, and the fraction is worked out in float before
		// being cast to int.
		float gas =sample.dynamicGasUse;
		
		//格式化
		int temp = (int)gas;
		return String.format("%d.%02d", temp, (int)((gas-temp)*100));//浮点型无法使用%d
	}

	@Override
	protected String getSampleIdle(int flagIndex) {
		OLFuelGasSample sample = samples.get(flagIndex);
		// Same as getSampleDrive, but for idle gas.
		float gas =sample.staticGasUse;
		
		//格式化
		int temp = (int)gas;
		return String.format("%d.%02d", temp, (int)((gas-temp)*100));//浮点型无法使用%d
	}
}
