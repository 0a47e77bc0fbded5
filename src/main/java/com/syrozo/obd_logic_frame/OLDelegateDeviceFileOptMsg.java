/*
 * Message record for device file operations, where msgKind takes one of the six
 * OLI_DEVICE_FILE_OPT_MSG constants and the other fields carry the action id, file id, result and
 * ratio.
 */
package com.syrozo.obd_logic_frame;

public class OLDelegateDeviceFileOptMsg {
	public static final int OLI_DEVICE_FILE_OPT_MSG_FILE_STAT = 0;
	public static final int OLI_DEVICE_FILE_OPT_MSG_SYNC_FILE_STEP = 1;
	public static final int OLI_DEVICE_FILE_OPT_MSG_SYNC_FILE_FINISHED = 2;
	public static final int OLI_DEVICE_FILE_OPT_MSG_VEHICLE_DISCONNTECTED = 3;
	public static final int OLI_DEVICE_FILE_OPT_MSG_SYNC_FILE_DEL = 4;

	public static final int OLI_DEVICE_FILE_OPT_MSG_SYNC_FILE_DELING = 5;

	public int actionId;
	public int finishRet;
	public int msgKind;
	public int fileId;
	public int ratio;

	/**
	 * Every field starts at 0, so a new message's msgKind already equals
	 * OLI_DEVICE_FILE_OPT_MSG_FILE_STAT.
	 */
	public OLDelegateDeviceFileOptMsg() {
		actionId = 0;
		finishRet = 0;
		msgKind = 0;
		fileId = 0;

		ratio = 0;
	}
}
