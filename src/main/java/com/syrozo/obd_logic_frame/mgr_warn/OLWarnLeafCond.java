/*
 * Holds one leaf of a warning condition: a unit id, a comparison code from StaticUtilWarn, the
 * value to compare against and a bit-flag attr. It travels through parcels with fields read in the
 * order they are written, and IsCanSet and SetCanSet read and change the lowest attr bit.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

public class OLWarnLeafCond implements Parcelable {
	
	public int unitId = 0;
	public int rel = StaticUtilWarn.OLI_WCIR_Greater;
	public OLWarnSatisfyValue satisfyValue = new OLWarnSatisfyValue();
	public int attr = 0;
	
	// 构造函数
	public OLWarnLeafCond() {
		// Do nothing
	}
	
	public OLWarnLeafCond(Parcel in) {
		unitId = in.readInt();
		rel = in.readInt();
		// Yields null if a null satisfyValue was written, as after Clear.
		satisfyValue = in.readParcelable(OLWarnSatisfyValue.class.getClassLoader());
		attr = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(unitId);
		dest.writeInt(rel);
		dest.writeParcelable(satisfyValue, flags);
		dest.writeInt(attr);
	}
	
	public static final Parcelable.Creator<OLWarnLeafCond> CREATOR = new OLWarnLeafCondCreator();
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 综述							：是否可设置
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean IsCanSet() {
		return StaticUtilWarn.OLWarnLeafCondAttr_IsCanSet(attr);
	}
	public void SetCanSet(boolean canSet) {
		// Only bit 0x0001 changes: for attr 6, SetCanSet(true) gives 7, and SetCanSet(false) on 7
		// gives 6 back, with the other bits kept.
		attr = ((canSet == true) ? (attr | 0x0001) : (attr & (~0x0001)));
	}
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 综述							：清理自身
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void Clear() {
		unitId = 0;
		rel = StaticUtilWarn.OLI_WCIR_Greater;
		satisfyValue = null;
		attr = 0;
	}
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 综述							：克隆自身, Clone Self
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public OLWarnLeafCond Clone() {
		OLWarnLeafCond ret = new OLWarnLeafCond();
		
		ret.unitId = unitId;
		ret.rel = rel;
		// After Clear the null value is not copied, so the clone keeps the fresh default
		// OLWarnSatisfyValue from its field initializer.
		if(satisfyValue != null) {
			ret.satisfyValue = satisfyValue.Clone();
		}
		ret.attr = attr;
		
		return ret;
	}
}
