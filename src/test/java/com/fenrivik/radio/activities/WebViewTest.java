/*
 * Checks ActivityWebView's loading and error views against the shared test backend. It loads a URL
 * and fires the page callbacks by hand, because Robolectric's WebView never fires them itself. It
 * then reports an error through the installed client and taps retry. The retry must hide the error
 * view, show progress, install a new WebViewClient and load the same URL again.
 */
package com.fenrivik.radio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.fenrivik.allbanglafmradiobangladesh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void loadsUrlAndRetriesAfterFailedLoad() throws Exception {
        String url = TestEnv.useBackend(RuntimeEnvironment.getApplication()) + "/page/facebook";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class).putExtra("url", url);
        ActivityWebView activity = Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
        ShadowWebView webView = shadowOf(activity.webView);
        // Runs the client's page-start and page-finish callbacks, which the shadow never calls
        // itself.
        webView.performSuccessfulPageLoadClientCallbacks();
        // Advances the main looper's clock one second, so any delayed hiding of the progress view
        // has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(url, webView.getLastLoadedUrl());
        assertEquals(View.GONE, activity.progressView.getVisibility());

        WebViewClient client = webView.getWebViewClient();
        // The error is sent straight to the installed client; ERROR_CONNECT stands for a refused
        // connection.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        activity.findViewById(R.id.failed_retry).performClick();
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The retry must install a new client, not reuse the one that got the error.
        assertNotSame(client, webView.getWebViewClient());
        assertEquals(url, webView.getLastLoadedUrl());
    }
}
