/*
 * Serializable description of one service provider group: id, type, position, service kind, name,
 * address, logo path, and arrays of hotlines and members. The count methods treat a null array as
 * empty, and the by-index getters read the arrays directly. Clear restores the constructor's
 * values, including the default service kind.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import com.syrozo.obd_logic_frame.OLShapePoint;

import java.io.Serializable;

//服务提供组
public class OLSPGroup implements Serializable{	
	private static final long serialVersionUID = 1L;
	public int           spId;				//服务提供ID
	public int           spType;			//服务提供方类型
	public OLShapePoint  pos;				//位置
	public int 			 serviceKind;		//服务类型
	public String        name;				//名称
	public String        addr;				//地址
	public String 		 logoFilePath;		//logo图片文件路径
	public OLSPHotline[] hotlines;			//热线电话集
	public OLSPMember[]  members;			//成员集
		
	//构造函数
	public OLSPGroup() {
		spId = 0;
		spType = 0;
		pos = null;
		// The service kind defaults to 1, not 0, and Clear restores the same value, so a cleared
		// group matches a new one.
		serviceKind = 1;
		name = null;
		addr = null;
		logoFilePath = null;
		hotlines = null;
		members = null;
	}
	
	//获取热线电话个数
	public int GetHotlineCnt() {
		return hotlines == null ? 0 : hotlines.length;
	}
	//根据索引获取热线电话
	public OLSPHotline GetHotlineByIdx(int index) {
		// Valid only for 0 <= index < GetHotlineCnt(); with hotlines null the count is 0, so no
		// index is valid.
		return hotlines[index];
	}
	//获取成员个数
	public int GetMemberCnt() {
		return members == null ? 0 : members.length;
	}
	//根据索引获取成员
	public OLSPMember GetMemberByIdx(int index) {
		// Same rule as for hotlines: index must be below GetMemberCnt().
		return members[index];
	}
	
	//清空
	public void Clear() {
		spId = 0;
		spType = 0;
		pos = null;
		serviceKind = 1;
		name = null;
		addr = null;
		logoFilePath = null;
		hotlines = null;
		members = null;		
	}
}
