/*
 * Shows a web page, whose address comes from the launching intent's "url" extra, inside an in-app
 * WebView. The page is scaled to fit the screen and can be zoomed. The title bar's left button
 * gets a close listener built with this activity. The Back key first walks back through the page's
 * own history and only then falls through to normal activity handling.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityPushMsgUrl extends VMBaseActivity {

    private WebView webView;
    private ControlTitleView titleView;

    private String url;
    /**
     * Read from the "openType" extra, with 0 when the extra is absent. No other code in this class
     * reads it.
     */
    int openType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acctivity_push_url);
        Intent intent = getIntent();
        // A missing extra yields 0 for the int; the url string is not checked and goes to loadUrl
        // as given.
        openType = intent.getIntExtra("openType", 0);
        url = intent.getStringExtra("url");
        webView = (WebView) findViewById(R.id.pushWebView);
        WebSettings settings = webView.getSettings();
        // Wide-viewport and overview mode together make the page lay out at its own width and
        // start zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);//注意安全性
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);//设置可以支持缩放
        webView.requestFocusFromTouch();

        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        titleView.setLBtnClickCallback(new PushUrlCloseListener(this));

        webView.loadUrl(url);
        // 如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new PushUrlWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Back键事件
        boolean flag;
        // While the WebView has history, Back steps one page back and the key counts as handled.
        // On the first page canGoBack is false, so the key goes to the base-class handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// back键控制网页后退
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

}
