/*
 * Copies an account name and password to and from a Credentials model, with the password placed in
 * the password-hash slot as given.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Credentials;

public class OLNUserEssentialInfo {
	public String account;
	public String password;
	
	public Credentials toLogonModel(){
		Credentials ret = new Credentials();
		ret.setName(account);
		ret.setPasswordHash(password);
		return ret;
	}
	
	public void fromLogonModel(Credentials model){
		if(model == null)
			return;
		
		this.account = model.getName();
		this.password = model.getPasswordHash();
	}
}
