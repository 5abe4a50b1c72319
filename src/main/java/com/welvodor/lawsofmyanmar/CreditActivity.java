/*
 * Shows the bundled open_source_licenses.html asset in a WebView with JavaScript enabled, with
 * page loading handled by WebViewClientImpl.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CreditActivity extends Activity {

	private WebView webView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_activity);
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		WebViewClient yourWebClient = new WebViewClientImpl(CreditActivity.this);
		webView.setWebViewClient(yourWebClient);
		webView.loadUrl("file:///android_asset/open_source_licenses.html");
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through pages opened inside the WebView first, and closes the activity only
	    // when no history is left.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	

}
