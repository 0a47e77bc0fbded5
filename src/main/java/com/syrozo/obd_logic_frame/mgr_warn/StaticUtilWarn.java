/*
 * Gathers the integer codes the warning classes share: how a compound condition joins its leaves,
 * the comparison codes of a leaf, and the kind of a warning task, plus a helper for the leaf attr
 * flag. OLWarnCond, OLWarnLeafCond and OLWarningContent take their defaults from here.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

public class StaticUtilWarn {
					////////////////////////////////////////////////////////////////////////
					// Section		: WarnCondRelation
					////////////////////////////////////////////////////////////////////////
				public static final int OLI_WCR_And = 1;
				public static final int OLI_WCR_Or = 2;
					////////////////////////////////////////////////////////////////////////
					// Section		: CondLogicRelation
					////////////////////////////////////////////////////////////////////////
				public static final int OLI_WCIR_Greater = 1;
				public static final int OLI_WCIR_Less = 2;
				public static final int OLI_WCIR_GreaterEqual = 3;
				public static final int OLI_WCIR_LessEqual = 4;
				public static final int OLI_WCIR_Equal = 5;
				
				public static final int OLI_WCIR_RectIncluded = 17;		// 矩形包含
				public static final int OLI_WCIR_RectUnIncluded = 18;	// 矩形不包含
				public static final int OLI_WCIR_CirIncluded = 19;		// 圆形包含
				public static final int OLI_WCIR_CirUnIncluded = 20;	// 圆形不包含
					////////////////////////////////////////////////////////////////////////
					// Section		: WarnTaskKind
					////////////////////////////////////////////////////////////////////////
				public static final int OLI_WATSK_WARNING0 = 1;
				public static final int OLI_WATSK_WARNING1 = 2;
				public static final int OLI_WATSK_TIXING0 = 16;
				public static final int OLI_WATSK_TIXING1 = 17;
					////////////////////////////////////////////////////////////////////////
					// Section		: OLWarnLeafCondAttr
					////////////////////////////////////////////////////////////////////////
				// 综述	: 是否可设置
				public static boolean OLWarnLeafCondAttr_IsCanSet(int attr) {
					// Tests only the lowest bit: attr 3 gives true, and attr 2 gives false.
					return (((attr & 0x0001) == 0x0001) ? true : false);
				}
				public static void OLWarnLeafCondAttr_SetCanSet(int attr, boolean canSet) {
					attr = ((canSet == true) ? (attr | 0x0001) : (attr & (~0x0001)));
				}
}
