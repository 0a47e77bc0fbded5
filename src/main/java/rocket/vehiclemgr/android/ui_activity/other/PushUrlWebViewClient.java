/*
 * Keeps link navigation inside the push-message WebView. Every requested URL is loaded into the
 * same view, and returning true stops the system from handing it to another app.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PushUrlWebViewClient extends WebViewClient {
    final VMActivityPushMsgUrl activity;

    PushUrlWebViewClient(VMActivityPushMsgUrl activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
