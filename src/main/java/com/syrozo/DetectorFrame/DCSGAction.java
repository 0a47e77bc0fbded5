package com.syrozo.DetectorFrame;

public class DCSGAction {
	public int kind;		/**< 电子眼信息种类 0:没有报警*/
	/**
	 * 低8个bit表示限速,如果是0,表示不用判断限速,如果非0,表示限速值.
	 * 次8个bit表示提示度,取值见 StaticConst.DC_SGA_ATTR_WARING_LEVEL_*
	 */
	public int attr;

	/**
	 * Filled in place by native GetSGActionInfo, so the same object can be reused between calls.
	 */
	public int distance;	/**< 电子眼提示的时候距离位置的距离*/
}
