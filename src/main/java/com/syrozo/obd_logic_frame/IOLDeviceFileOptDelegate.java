/*
 * Callbacks for device file work: a file count, a step per file, finish and deletion results, and
 * a notice that the vehicle is not connected.
 */
package com.syrozo.obd_logic_frame;

public interface IOLDeviceFileOptDelegate {
	public void OnFileStatRecved(int fileCount);

	public void OnSyncFileFinished(int fileIdx, int finishRet);

	public void OnSyncFileProcStep(int fileIdx, int step);

	public void OnVehicleNotConnected();

	public void OnSyncFileDeled(int fileIdx, int finishRet);
	
	public void OnSyncFileDeling(int finishRet);
}
