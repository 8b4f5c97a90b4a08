/*
 * Info screen that loads a web page chosen by the "INFO" extra into a JavaScript-enabled WebView.
 * The index (default 24) also picks the action-bar title and subtitle from the same arrays the
 * main list uses. Index 27 loads string i9; 24 or any other value loads i8.
 */
package com.ellevo.stretchapp;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class TextInfoActivity extends TransitionActivity {

	int infoIndex = 24;
	
    @SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web_info);

		infoIndex = this.getIntent().getIntExtra("INFO", 24);
		
		final ActionBar actionBar = getActionBar();
		actionBar.setTitle(getResources().getStringArray(R.array.list_items)[infoIndex]);
		actionBar.setSubtitle(getResources().getStringArray(R.array.long_items_description)[infoIndex]);

		String url;
		WebView webView = findViewById(R.id.webView);
	    webView.setBackgroundColor(this.getResources().getColor(R.color.google_tips));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		switch (infoIndex) {
		case 24: url = this.getResources().getString(R.string.i8);
		break;
		case 27: url = this.getResources().getString(R.string.i9);
		break;
		default: url = this.getResources().getString(R.string.i8);
		}
	    
	    webView.loadUrl(url);
	}
}
