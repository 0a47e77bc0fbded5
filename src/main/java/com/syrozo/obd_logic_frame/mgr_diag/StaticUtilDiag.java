/*
 * Holds the shared integer codes of the diagnostic package: diagnostic kinds, the OLI_DMUSC codes,
 * the And/Or codes for joining conditions, and the relation codes of leaf conditions. It also has
 * static helpers for bit 0 of a leaf condition's attr.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

//=================================================================================================
///////////////////////////////////////////////////////////////////////////////////////////////////
public class StaticUtilDiag
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	public static final int	OLI_DK_NULL		= 0;
	public static final int	OLI_DK_MODE		= 1;
	public static final int	OLI_DK_TRACE	= 2;
	
	/**
	 * The OLI_DMUSC codes run from 1 to 5, so a valid code c satisfies OLI_DMUSC_MIN <= c <=
	 * OLI_DMUSC_CNT, and CNT doubles as the highest code.
	 */
	public static final int	OLI_DMUSC_MIN	= 1;
	public static final int	OLI_DMUSC_ConnectStarted		= 1;
	public static final int	OLI_DMUSC_ConnectStartedTime	= 2;
	public static final int	OLI_DMUSC_ConnectLoop			= 3;
	public static final int	OLI_DMUSC_ExistTC				= 4;
	public static final int	OLI_DMUSC_Manual				= 5;
	public static final int OLI_DMUSC_CNT					= 5;
	
	public static final int OLI_DTCR_And		= 1;
	public static final int OLI_DTCR_Or			= 2;
	
	public static final int OLI_DTLCR_Greater			= 1;
	public static final int OLI_DTLCR_Less				= 2;
	public static final int OLI_DTLCR_GreaterEqual		= 3;
	public static final int OLI_DTLCR_LessEqual			= 4;
	public static final int OLI_DTLCR_Equal				= 5;
	/**
	 * The shape relations start at 17, leaving a gap after codes 1 to 5, so loops over the
	 * relation codes cannot assume one continuous range.
	 */
	public static final int OLI_DTLCR_RectIncluded		= 17;
	public static final int OLI_DTLCR_RectUnIncluded	= 18;
	public static final int OLI_DTLCR_CirIncluded		= 19;
	public static final int OLI_DTLCR_CirUnIncluded		= 20;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	public static boolean OLDiagTraceLeafCondAttr_IsCanSet(int nAttr)
	{
		// This masks bit 0, so any odd attr, such as 1, 3 or 5, returns true.
		if((nAttr & (1<<0)) == (1<<0))
			return true;
		else return false;
	}
	public static void	OLDiagTraceLeafCondAttr_SetCanSet(int nAttr, boolean bVal)
	{
		if(bVal == true)
			nAttr |= (1<<0);
		else
			nAttr &= (~(1<<0));
	}
}
///////////////////////////////////////////////////////////////////////////////////////////////////
