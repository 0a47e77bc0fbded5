/*
 * Carries the settings that DCDetectorCtrl.Init hands to native initialisation.
 */
package com.syrozo.DetectorFrame;

public class DCInitParam {
	//初始化成员变量
	public String workDir;
	public String    configFileName;
	
	public boolean  	needSG;					//是否需要提醒
	public int 		sgKindMask;			//电子眼报警的类型
}
