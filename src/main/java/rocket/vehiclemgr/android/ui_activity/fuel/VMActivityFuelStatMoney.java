/*
 * Shows the spending version of the page with table mode 0. The total line sums driving and idle
 * spend over all samples. Each row shows a sample's combined, driving or idle spend as a raw
 * amount. Every figure is shown as its integer part followed by two truncated decimals, using the
 * gas-spend fields rather than the gas-use ones.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.os.Bundle;

import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityFuelStatMoney extends VMActivityFuelStatBase {
	@Override
	protected int getMode() {
		return 0;
	}
	
	@Override
	protected String getSegmentTitle() {
		return CommonUtil.getString(this, R.string.VMFuelStatSegmentTitle_Money);
	}
	
	@Override
	protected String getTotalTitle() {
		return CommonUtil.getString(this, R.string.VMFuelStatMoneyTotalTitle);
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
	protected String getTotalValue() {
		double sum=0.0f;
		OLFuelGasSample sample;
		
		//计算所有值得总和
		int sampleCount = samples.size();
		// An empty list skips the loop and yields "0.00".
		for(int i=0;i<sampleCount;i++){
			sample = samples.get(i);
			sum+=(sample.dynamicGasSpend+sample.staticGasSpend);
		}
		
		//格式化
		int temp = (int)sum;
		// Truncates the fraction: a sum of 35.678 gives 35 and (0.678*100) cast to 67, so the
		// result is "35.67".
		return String.format("%d.%02d", temp, (int)((sum-temp)*100));//浮点型无法使用%d
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getListTotalLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_MoneyTotolTitle);
	}

	@Override
	protected String getListDriveLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_MoneyDriveTitle);
	}

	@Override
	protected String getListIdleLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_MoneyIdelTitle);
	}

	@Override
	protected String getSampleTotal(int flagIndex) {
		OLFuelGasSample sample = samples.get(flagIndex);
		// Adds driving and idle spend for this one row, the per-row counterpart of the sum in
		// getTotalValue.
		double gas = sample.dynamicGasSpend+sample.staticGasSpend;
		
		//格式化
		int temp = (int)gas;
		return String.format("%d.%02d", temp, (int)((gas-temp)*100));//浮点型无法使用%d
	}

	@Override
	protected String getSampleDrive(int flagIndex) {
		OLFuelGasSample sample = samples.get(flagIndex);
		// Reads the stored driving spend as a float; the integer part and the two truncated
		// decimals come from that float.
		float gas =sample.dynamicGasSpend;
		
		//格式化
		int temp = (int)gas;
		return String.format("%d.%02d", temp, (int)((gas-temp)*100));//浮点型无法使用%d
	}

	@Override
	protected String getSampleIdle(int flagIndex) {
		OLFuelGasSample sample = samples.get(flagIndex);
		// Same as getSampleDrive, but for idle spend.
		float gas =sample.staticGasSpend;
		
		//格式化
		int temp = (int)gas;
		return String.format("%d.%02d", temp, (int)((gas-temp)*100));//浮点型无法使用%d
	}
}
