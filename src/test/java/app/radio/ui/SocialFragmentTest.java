/*
 * Tests SocialFragment, a dialog opened from MainActivity's drawer that lists links loaded from
 * the backend. A backend must be chosen before open() runs, because the fragment starts its load
 * as it opens; open() clicks the drawer item and waits until the fragment manager holds the
 * dialog. The tests cover the listed rows and their icon loads, a tap opening ActivityWebView on
 * the link, refresh, close, a failed load with retry, and a load that fails only after the dialog
 * has closed.
 */
package app.radio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.Request;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.ActivityWebView;
import com.fenrivik.radio.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SocialFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private SocialFragment fragment;

    /** Opens the dialog as the app does, from the drawer. */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.drawer_social).performClick();
        // The fragment list is scanned again on every poll, since the dialog is added
        // asynchronously; the last SocialFragment found is kept.
        TestEnv.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SocialFragment) fragment = (SocialFragment) f;
            }
            return fragment != null;
        });
    }

    @Test
    public void listsLinksWithIconsTapOpensLinkRefreshReloadsCloseDismisses() throws Exception {
        String base = TestEnv.useBackend(app);
        open();
        RecyclerView list = fragment.rootView.findViewById(R.id.recyclerView);
        TestEnv.until(() -> list.getChildCount() == 3);
        assertEquals("YouTube", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());
        for (int i = 0; i < 3; i++) {
            // Glide keeps its request on the view under glide_custom_view_target_tag; waiting for
            // isComplete confirms each row's icon load has finished.
            Request icon = (Request) list.getChildAt(i).findViewById(R.id.img_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            TestEnv.until(icon::isComplete);
        }

        list.getChildAt(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        // The started intent carries the row's link, built from the backend base URL plus the path
        // that row was served with.
        assertEquals(base + "/page/youtube", web.getStringExtra("url"));

        Object first = fragment.call;
        SwipeRefreshLayout swipe = fragment.rootView.findViewById(R.id.swipeRefreshLayout);
        // As in the radio list, the refresh listener is read by reflection from the private
        // mListener field and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Refresh clears the adapter at once, before the new request returns.
        assertEquals(0, fragment.socialAdapter.getItemCount());
        // The refresh counts as done only with a new call, all three rows back and the spinner
        // stopped.
        TestEnv.until(() -> fragment.call != first && list.getChildCount() == 3 && !swipe.isRefreshing());

        fragment.rootView.findViewById(R.id.btn_close).performClick();
        TestEnv.until(() -> !fragment.isAdded());
    }

    @Test
    public void failedLoadShowsFailedViewAndRetryLoads() throws Exception {
        TestEnv.useDeadBackend(app);
        open();
        View failed = fragment.rootView.findViewById(R.id.lyt_failed);
        TestEnv.until(() -> failed.getVisibility() == View.VISIBLE);
        TestEnv.useBackend(app);
        fragment.rootView.findViewById(R.id.failed_retry).performClick();
        TestEnv.until(() -> fragment.socialAdapter.getItemCount() == 3);
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void aLoadThatFailsAfterTheDialogClosedOnlyShowsTheFailedView() throws Exception {
        // Closing the socket at the end of the block is what lets the pending request fail, and by
        // then the dialog has already left its activity.
        try (ServerSocket silent = TestEnv.useSilentBackend(app)) {
            open();
            TestEnv.until(() -> fragment.call != null);
            fragment.rootView.findViewById(R.id.btn_close).performClick();
            // A null activity shows the fragment has been detached before the failure arrives.
            TestEnv.until(() -> fragment.getActivity() == null);
        }
        // The fragment still holds rootView after detaching, so the late failure still reaches its
        // failed view.
        View failed = fragment.rootView.findViewById(R.id.lyt_failed);
        TestEnv.until(() -> failed.getVisibility() == View.VISIBLE);
    }
}
