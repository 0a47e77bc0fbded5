/*
 * Serializable pair of a hotline title and phone number; Clear sets both back to null.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import java.io.Serializable;

//服务提供方热线
public class OLSPHotline implements Serializable{
	private static final long serialVersionUID = 1L;
	public String title;			//标题
	public String tel;				//电话
	
	//构造函数
	public OLSPHotline() {
		title = null;
		tel = null;
	}
	
	//清空
	public void Clear() {
		title = null;
		tel = null;
	}
}
