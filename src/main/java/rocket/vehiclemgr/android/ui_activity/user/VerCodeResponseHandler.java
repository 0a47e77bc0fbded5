/*
 * Handles the reply to the verification code request: it hides progress and starts the resend
 * countdown on HTTP 200. When returncode is "000000", it stores the code, time and key from the
 * information object into the activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rocket.vehiclemgr.android.CommonUtil;

class VerCodeResponseHandler extends JsonHttpResponseHandler
{
	final VMActivityUserVerCode activity;
	VerCodeResponseHandler( VMActivityUserVerCode activity)
	{
		this.activity = activity;
	}
	
	/**@override: when fails*/
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
	{
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.progressDialog.hide();
		CommonUtil.showToast("失败", Toast.LENGTH_LONG);
	}
	
	/**@override: when succeed*/
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		super.onSuccess(statusCode, headers, response);
		activity.progressDialog.hide();
		
		// The countdown starts before the body is parsed, so it runs even when returncode reports
		// an error or parsing fails.
		if (statusCode == 200)
		{
			//Start countdown timer
			activity.countDownTimer.start();
			
			try
			{
				//Analyze the response JSONObject.
				String retCode = response.getString("returncode");
				if(retCode.equals("000000")){
					JSONObject information = response.getJSONObject("information");
					
					// num and time must arrive as JSON integers, and key as a string, for these
					// casts to hold.
					activity.verifyCode = (Integer) information.get("num");
					activity.codeTime = (Integer) information.get("time");
					activity.resetKey = (String) information.get("key");
					
				}else{
					// On an error code, information is an array, and its first string is shown.
					JSONArray errInfo = response.getJSONArray("information");
					String errMsg = (String) errInfo.get(0);
					CommonUtil.showToast(errMsg, Toast.LENGTH_LONG);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
		} 
	}
}
