/*
 * Holds one position fix as fixed-point ints plus a 32-byte bit set marking which fields are
 * valid; Clear restores the constructor state so one instance can be reused per fix.
 */
package com.syrozo.obd_logic_frame.mgr_location;

public class OLPSInfo {
	byte[] btSupportFlags = new byte[32];
	
	int enPosKind;
	int precision;
	int altitude;
	int direction;
	int speed;
	int time;
	int lon;
	int lat;
	
	
	public OLPSInfo(){
		for(int i=0; i<32; ++i){
			btSupportFlags[i] = 0;
		}
		
		enPosKind = StaticUtilLocation.OLI_POS_KIND_NULL;
		precision = 0;
		altitude = 0;
		direction = 0;
		speed = 0;
		time = 0;
		lon = 0;
		lat = 0;
	}
	
	public void Clear(){
		for(int i=0; i<32; ++i){
			btSupportFlags[i] = 0;
		}
		
		enPosKind = StaticUtilLocation.OLI_POS_KIND_NULL;
		precision = 0;
		altitude = 0;
		direction = 0;
		speed = 0;
		time = 0;
		lon = 0;
		lat = 0;
	}
	
	public void SetSupportKind(int kind)
	{
		int byte_pos = 0;
		byte byte_val = 0;
		// Only field ids 1 to 7 set a bit, others are ignored. Id k sets mask 0x80 >> ((k-1)%8) in
		// byte (k-1)/8, most significant bit first: id 3 sets 0x20 in byte 0.
		if(kind >= StaticUtilLocation.OLI_PS_TYPE_KIND && kind <= StaticUtilLocation.OLI_PS_TYPE_SPEED){
			byte_pos = (kind - 1) / 8;
			byte_val =  (byte) (0x80 >> ((kind - 1) % 8));
			btSupportFlags[byte_pos] |= byte_val;
		}
	}
}
