/*
 * Shows one news source page: the launching Intent's extras give the toolbar title and the address
 * loaded into the WebView.
 */
package com.fenrivik.radio.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.allbanglafmradiobangladesh.R;

/**
 * One news source: its name ("newsportal") as the title and its page ("fullurl") in a WebView.
 */
public class NewsDetailWebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // getExtras() is null for an Intent with no extras, so every launch must pass both keys.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.toolbar_title)).setText(extras.getString("newsportal"));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(extras.getString("fullurl"));
    }
}
