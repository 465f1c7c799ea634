/*
 * Reads the url extra, wires the retry button to ViewClickListener, and loads after a one-second
 * delay through ActionRunnable. CustomWebViewClient hides the progress bar when a page finishes
 * and shows the error view on an error; BasicWebViewClient overrides nothing.
 */
package com.fenrivik.radio.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.allbanglafmradiobangladesh.R;

import app.core.ActionRunnable;
import app.ui.ViewClickListener;

/**
 * Shows the page given in the "url" extra; ActionRunnable loads it, and a failed load shows the
 * error view whose retry loads it again.
 */
public class ActivityWebView extends AppCompatActivity {
    public View errorView;
    public View progressView;
    public WebView webView;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Null when the intent has no url extra; nothing here checks it.
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        progressView = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.lyt_failed);
        findViewById(R.id.failed_retry).setOnClickListener(new ViewClickListener(this));
        new Handler().postDelayed(new ActionRunnable(this), 1000L);
    }

    /**
     * A plain WebViewClient, so links open inside this WebView instead of another app.
     */
    public class BasicWebViewClient extends WebViewClient {
    }

    /** The argument is unused; callers pass null. */
    public class CustomWebViewClient extends WebViewClient {

        public CustomWebViewClient(Object unused) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressView.setVisibility(View.GONE);
        }

        /**
         * This four-argument overload is the older error callback; the error view is shown without
         * hiding webView.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
