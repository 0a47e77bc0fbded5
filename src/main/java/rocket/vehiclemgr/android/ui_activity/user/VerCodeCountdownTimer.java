/*
 * Locks the verification code button during the countdown, showing the whole seconds left, and
 * restores its clickability and original label when the countdown finishes.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.CountDownTimer;
import android.widget.Button;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

public class VerCodeCountdownTimer extends CountDownTimer
{
	final VMActivityUserVerCode activity;
	
	private Button button;
	
	public VerCodeCountdownTimer(VMActivityUserVerCode activity, long millisInFuture, long countDownInterval, Button button)
	{
		super(millisInFuture, countDownInterval);
		
		this.activity = activity;
		this.button = button;
	}

	public void onFinish() 
	{
		button.setClickable(true);
		button.setText(CommonUtil.getString(activity, R.string.VMUserLoginController_identifyingCode));
	}

	public void onTick(long millisUntilFinished)
	{
		button.setClickable(false);
		// Integer division floors, so 4999 ms shows as 4 followed by the countdown text.
		button.setText(millisUntilFinished/1000+CommonUtil.getString( activity, R.string.VMUserLoginController_Countdown));
	}

}
