/*
 * Runnable that sets the push agent's tags by device type. When the logic frame reports an
 * official-device user, it calls the tag manager's b with "otherDervice" and a with
 * "OfficialDervice"; for any other user it swaps the two tags. Any exception is printed and
 * swallowed.
 */
package rocket.vehiclemgr.android.ui_activity;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class DeviceTypeCheckTask implements Runnable {
	
	final VMActivityMgr mgr;
	
	DeviceTypeCheckTask(final VMActivityMgr mgr) {
		
		this.mgr = mgr;
	}
	 
	@Override
	public void run() {
		 
		try {
			if(OLMgrCtrl.GetCtrl().mMgrUser.GetOBDLogic_User_IsOfficialDeviceUser()){ 
				mgr.pushAgent.getTagManager().b("otherDervice");
				mgr.pushAgent.getTagManager().a("OfficialDervice");
			}else{
				mgr.pushAgent.getTagManager().b("OfficialDervice");
				mgr.pushAgent.getTagManager().a("otherDervice");
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
