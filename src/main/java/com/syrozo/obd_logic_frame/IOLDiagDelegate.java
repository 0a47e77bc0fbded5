/*
 * Callbacks for a diagnosis run: trace begin and update, mode steps with a title and percent, and
 * a finish that carries a result and a report OLUuid.
 */
package com.syrozo.obd_logic_frame;

public interface IOLDiagDelegate {
	public void OnDiagFinished(int finishRet, OLUuid reportId);

	public void OnDiagTraceDiagBegin();

	public void OnDiagTraceDiagUpdate();

	public void OnDiagModeDiagBegined(String stepTitle);

	public void OnDiagModeDiagStepd(String stepTitle, int stepPercent);
}
