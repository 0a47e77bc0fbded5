package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

/**
 * 模拟表盘 表盘模式枚举
 */
public enum VMMeterBoardViewMode {
	/**
	 * 表盘模式
	 */
    VMMeterBoardViewMod_Normal,		// 普通模式
    /**
     * The two HUD modes differ only in direction, as their comments say.
     */
    VMMeterBoardViewMod_Hud,		// HUD模式
    VMMeterBoardViewMod_ReverseHud	// 反向HUD模式
}
