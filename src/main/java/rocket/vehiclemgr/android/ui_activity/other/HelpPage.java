/*
 * Shows the help page bundled in the app assets in a web view with zoom controls and JavaScript
 * on. The page is loaded each time the page view becomes ready.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import fji.feop.fdsnvs.R;

public class HelpPage extends AbstractOtherPage {

	private WebView webView;

	@Override
	public void onViewReady(View helpPageView, Activity activity) {

		super.onViewReady(helpPageView, activity);

		webView = (WebView) helpPageView.findViewById(R.id.wv_content);

		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/help.htm");
	}
}
