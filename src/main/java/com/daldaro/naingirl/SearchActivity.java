/*
 * Opens the shop's ID and password search page in a full-screen WebView with JavaScript on,
 * keeping its links inside the view; it reads nothing from the intent.
 */
package com.daldaro.naingirl;

import common.AppConfig;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SearchActivity extends Activity {

	private WebView webView;

	// ******************아이디/비밀번호 찾기******************//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(AppConfig.serverUrl + "/m/find_id.html");
	}
}
