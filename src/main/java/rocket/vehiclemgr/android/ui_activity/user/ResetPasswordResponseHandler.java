/*
 * Handles the JSON reply to the password reset request, and every outcome first hides the progress
 * dialog. A failure then shows a fixed failure toast, while a success reply is read for its
 * returncode.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.Toast;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseHandler extends JsonHttpResponseHandler
{
	final VMActivityUserResetPW activity;
	
	ResetPasswordResponseHandler(VMActivityUserResetPW activity)
	{
		this.activity = activity;
	}
	
	/**@override: when fails*/
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
	{
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.progressDialog.hide();
		CommonUtil.showToast(CommonUtil.getString(activity, R.string.VMUserResetPWFailure), Toast.LENGTH_LONG);
	}
	
	/**@override: when succeed*/
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		super.onSuccess(statusCode, headers, response);
		activity.progressDialog.hide();
		
		// Any other status that reaches onSuccess only hides the dialog and shows nothing.
		if (statusCode == 200)
		{
			try
			{
				//Analyze the response JSONObject.
				String retCode = response.getString("returncode");
				// "000000" means success; any other code shows the first string of the information
				// array, so {"returncode":"1","information":["msg"]} shows msg.
				if(retCode.equals("000000")){
					CommonUtil.showToast(CommonUtil.getString(activity, R.string.VMUserResetPWSuccess), Toast.LENGTH_LONG);
				}else{
					JSONArray errInfo = response.getJSONArray("information");
					String errMsg = (String) errInfo.get(0);
					CommonUtil.showToast(errMsg, Toast.LENGTH_LONG);
				}
			}
			catch (JSONException e)
			{
				// A missing key or wrong type is only logged, and the user sees no message.
				e.printStackTrace();
			}
			
		} 
	}
}
