/*
 * Runs the news screens under Robolectric against the shared test backend. One test waits for the
 * source list to fill, taps a row and builds the detail screen from the intent that tap recorded,
 * checking its title and loaded URL. The other points base_url at an address where nothing listens
 * and checks that the failure dialog shows the failed_text string.
 */
package com.fenrivik.radio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void listsSourcesAndTapOpensDetail() throws Exception {
        String base = TestEnv.useBackend(RuntimeEnvironment.getApplication());
        // A device starts Picasso's provider from the library's manifest; Robolectric starts none.
        Robolectric.setupContentProvider(PicassoProvider.class);
        NewsSourceActivity activity = Robolectric.buildActivity(NewsSourceActivity.class).setup().get();
        // The wait needs all three rows and a drawable in row 1's logo, so the row is fully bound
        // before it is read and tapped.
        TestEnv.until(() -> activity.recyclerView.getChildCount() == 3
                && ((ImageView) activity.recyclerView.getChildAt(1).findViewById(R.id.iv_news_logo)).getDrawable() != null);
        View row = activity.recyclerView.getChildAt(1);
        assertEquals("Delta Herald", ((TextView) row.findViewById(R.id.tv_news_source)).getText().toString());
        row.performClick();
        // Robolectric only records the intent the click started, so the detail activity below is
        // built from that same intent and sees exactly the extras the list passed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(base + "/page/delta-herald", intent.getStringExtra("fullurl"));
        NewsDetailWebviewActivity detail = Robolectric.buildActivity(NewsDetailWebviewActivity.class, intent).setup().get();
        assertEquals("Delta Herald", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        // The shadow WebView keeps the last URL given to loadUrl, which shows that the detail
        // screen loaded the "fullurl" extra unchanged.
        assertEquals(base + "/page/delta-herald", shadowOf(detail.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsDialog() {
        TestEnv.useDeadBackend(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(NewsSourceActivity.class).setup();
        TestEnv.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The first dialog the screen showed must be closed again by the time the failure
        // AlertDialog appears.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.failed_text), message.getText().toString());
    }
}
