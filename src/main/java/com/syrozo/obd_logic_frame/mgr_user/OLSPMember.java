/*
 * Serializable profile of one service provider member: name, phone, short introduction and
 * portrait file path, all null after construction or Clear.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import java.io.Serializable;

//服务提供方成员
public class OLSPMember implements Serializable{
	private static final long serialVersionUID = 1L;
	public String name;					//姓名
	public String tel;					//电话
	public String brief;				//简介
	public String portraitFilePath;		//头像文件路径
	
	//构造函数
	public OLSPMember() {
		name = null;
		tel = null;
		brief = null;
		portraitFilePath = null;
	}
	
	//清空
	public void Clear() {
		name = null;
		tel = null;
		brief = null;
		portraitFilePath = null;
	}
}
