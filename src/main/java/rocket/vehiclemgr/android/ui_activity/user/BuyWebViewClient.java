/*
 * Keeps every link followed inside the buy page in the same WebView.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BuyWebViewClient extends WebViewClient {
	final VMActivityVehicleDeviceBuy buyActivity;
	
	BuyWebViewClient(VMActivityVehicleDeviceBuy buy) {
		buyActivity = buy;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		
    	// Returning true after loading the URL tells the WebView that this client has already
    	// handled the navigation.
    	return true;
	}
}
