/*
 * Shows the shop's mobile site in a full-screen WebView with JavaScript on. The page is the
 * direct_link extra, or the mobile root when that is absent. When the status extra is true, the
 * msecurekey and mkey extras are stored as cookies for that page before it loads, so the first
 * request already carries them.
 */
package com.daldaro.naingirl;

import common.AppConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links open inside this WebView rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);

		// ******************로그인에서 받은 값******************//
		Intent intent = getIntent();
		String url = intent.getStringExtra("direct_link");
		if (url == null) {
			url = AppConfig.serverUrl + "/m/";
		}
		// A login hands on the keys; the site knows the member by these cookies.
		if (intent.getBooleanExtra("status", false)) {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setCookie(url, "msecure_key=" + intent.getStringExtra("msecurekey"));
			cookieManager.setCookie(url, "mkey=" + intent.getStringExtra("mkey"));
		}
		webView.loadUrl(url);
	}
}
