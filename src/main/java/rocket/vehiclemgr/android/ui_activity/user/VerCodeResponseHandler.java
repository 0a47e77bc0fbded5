package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.Toast;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rocket.vehiclemgr.android.CommonUtil;

class VerCodeResponseHandler extends com.b.a.a.q
{
	final VMActivityUserVerCode activity;
	VerCodeResponseHandler( VMActivityUserVerCode activity)
	{
		this.activity = activity;
	}
	
	/**@override: when fails*/
	public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
	{
		super.a(statusCode, headers, throwable, errorResponse);
		activity.progressDialog.hide();
		CommonUtil.showToast("失败", Toast.LENGTH_LONG);
	}
	
	/**@override: when succeed*/
	public void a(int statusCode, Header[] headers, JSONObject response)
	{
		super.a(statusCode, headers, response);
		activity.progressDialog.hide();
		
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
					
					activity.verifyCode = (Integer) information.get("num");
					activity.userNum = (Integer) information.get("time");
					activity.resetKey = (String) information.get("key");
					
				}else{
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
