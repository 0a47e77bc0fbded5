/*
 * Shows the rate version of the page with table mode 2: one average over all samples as the total,
 * plus a total, driving and idle rate for each row. Driving and total rates divide gas by distance
 * and multiply by 100000. The idle rate divides idle gas by staticTime and multiplies by 3600. A
 * zero divisor yields a fixed 50.0 in place of a rate, and every figure is shown as its integer
 * part plus two truncated decimals.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.os.Bundle;

import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityFuelStatGasRate extends VMActivityFuelStatBase {
	@Override
	protected int getMode() {
		return 2;
	}
	
	@Override
	protected String getSegmentTitle() {
		return CommonUtil.getString(this, R.string.VMFuelStatSegmentTitle_GasRate);
	}
	
	@Override
	protected String getTotalTitle() {
		return CommonUtil.getString(this, R.string.VMFuelStatGasRateAvgTitle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getTotalValue() {
		double gasRate=0.0f;
		int sum;
		OLFuelGasSample sample;
		
		//计算平均值
		int sampleCount = samples.size();
		double gasTotal=0.0f;
		double distanceTotal=0;
		for(int i=0;i<sampleCount;i++){
			sample = samples.get(i);
			gasTotal+=sample.dynamicGasUse+sample.staticGasUse;
			distanceTotal+=sample.distance;
		}
		// Zero total distance, including an empty list, always gives "50.00", even when no gas was
		// used.
		if(distanceTotal==0) gasRate=50.0;//距离为0时取默认值
		else gasRate=gasTotal/distanceTotal*100000.0;
		
		//格式化输出
		sum=(int)gasRate;
		// Truncates rather than rounds: a rate of 7.456 gives sum 7 and (0.456*100) cast to 45, so
		// the result is "7.45".
		return String.format("%d.%02d", sum, (int)((gasRate-sum)*100));//浮点型无法使用%d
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
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_GasRateTotalTitle);
	}

	@Override
	protected String getListDriveLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_GasRateDriveTitle);
	}

	@Override
	protected String getListIdleLabel() {
		return CommonUtil.getString(this, R.string.VMFuelStatListItem_GasRateIdleTitle);
	}

	@Override
	protected String getSampleTotal(int flagIndex) {
		OLFuelGasSample sample = samples.get(flagIndex);
		double gasRate=sample.dynamicGasUse+sample.staticGasUse;
		
		//计算平均值
		if(gasRate>0){
			if(sample.distance==0) gasRate=50.0;//距离为0时取默认值
			else gasRate=gasRate/sample.distance*100000.0;
		}
		
		//格式化输出
		int sum=(int)gasRate;
		return String.format("%d.%02d", sum, (int)((gasRate-sum)*100));//浮点型无法使用%d
	}

	@Override
	protected String getSampleDrive(int flagIndex) {
		//计算平均值
		OLFuelGasSample sample = samples.get(flagIndex);
		double gasRate=sample.dynamicGasUse;
		// Same rule as the row total, but using only the driving gas.
		if(sample.dynamicGasUse>0){
			if(sample.distance==0) gasRate=50.0;//距离为0时取默认值
			else gasRate=sample.dynamicGasUse/sample.distance*100000;
		}
		
		//格式化输出
		int sum=(int)gasRate;
		return String.format("%d.%02d", sum, (int)((gasRate-sum)*100));//浮点型无法使用%d
	}

	@Override
	protected String getSampleIdle(int flagIndex) {
		//计算平均值
		OLFuelGasSample sample = samples.get(flagIndex);
		double gasRate=sample.staticGasUse;
		if(sample.staticGasUse>0){
			// Idle rates divide by staticTime rather than distance. Example: 0.05 gas over a
			// staticTime of 300 gives 0.05/300*3600 = 0.6, shown as "0.60".
			if(sample.staticTime==0) gasRate=50.0;//怠速时间为0时取默认值
			else gasRate=sample.staticGasUse/sample.staticTime*60*60;
		}
		
		//格式化输出
		int sum=(int)gasRate;
		return String.format("%d.%02d", sum, (int)((gasRate-sum)*100));//浮点型无法使用%d
	}
}
