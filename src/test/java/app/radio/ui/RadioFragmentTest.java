/*
 * Drives RadioFragment inside a MainActivity through its views and fields: the first page loads
 * into items, pull-to-refresh clears and reloads, the row overflow menu sets and unsets a
 * favourite, a failed load shows a retry view, and load-more asks for the next page. start() must
 * run first in every test, because it builds the activity via PlayerFragmentTest.start, fetches
 * page 1 straight from the shared api as the expected data, and only then attaches the fragment.
 * Tests then wait with untilLoaded, which compares the fragment's item count with that expected
 * page.
 */
package app.radio.ui;

import static app.radio.ui.PlayerFragmentTest.api;
import static app.radio.ui.PlayerFragmentTest.row;
import static app.radio.ui.PlayerFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackRadio;
import com.fenrivik.radio.models.Radio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {
    final RadioFragment fragment = new RadioFragment();
    MainActivity activity;
    CallbackRadio page1;

    void start(boolean live) throws Exception {
        activity = PlayerFragmentTest.start(live);
        // Page 1 is fetched synchronously before the fragment is attached, so the expected list
        // does not depend on the fragment's own request.
        page1 = api.getRadios(1, 1000, "k").execute().body();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }

    void untilLoaded() {
        // The size > 1 clause means an empty or one-row page never counts as loaded, since later
        // steps read row 0 and tap through the list.
        TestEnv.until(() -> fragment.items.size() == page1.posts.size() && page1.posts.size() > 1);
    }

    @Test
    public void loadsPage1_pullToRefreshReloadsIt_aTapPlays() throws Exception {
        start(true);
        untilLoaded();
        assertEquals(page1.count_total, fragment.totalCount);
        assertEquals(page1.posts.get(0).radio_name, text(row(fragment.recyclerView, 0), R.id.txt_radio));

        // Keeping the current call lets the test tell the request made by the refresh apart from
        // the first one.
        Call<CallbackRadio> first = fragment.call;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefresh, "mListener")).onRefresh();
        // The refresh empties items synchronously, before its new request has returned.
        assertEquals(0, fragment.items.size());
        TestEnv.until(() -> fragment.call != first);
        untilLoaded();

        PlayerFragmentTest.tapPlays(activity, fragment.recyclerView);
    }

    @Test
    public void overflowMenuSaysSetOrUnsetFavourite_andDoesIt() throws Exception {
        start(true);
        untilLoaded();
        Radio radio = fragment.items.get(0);
        // Two passes on the same row: the first sets the favourite and the second unsets it, so
        // the menu title, database row and toast must all flip between passes.
        for (boolean set : new boolean[]{true, false}) {
            row(fragment.recyclerView, 0).findViewById(R.id.img_overflow).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            MenuItem item = popup.getMenu().findItem(R.id.menu_context_favorite);
            assertEquals(activity.getString(set ? R.string.option_set_favorite : R.string.option_unset_favorite), item.getTitle().toString());
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            assertEquals(set, fragment.radioDao.getById(radio.radio_id) != null);
            assertEquals(activity.getString(set ? R.string.favorite_added : R.string.favorite_removed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedLoadShowsFailedView_retryLoadsThatPage() throws Exception {
        // With live set to false the first load fails, which is what brings up the failed view.
        start(false);
        View failed = fragment.view.findViewById(R.id.lyt_failed);
        TestEnv.until(() -> failed.getVisibility() == View.VISIBLE);
        // failedPage keeps page 1 as the page the retry button reloads.
        assertEquals(1, fragment.failedPage);
        // The working backend is switched in before the retry, so the retried load succeeds.
        TestEnv.useBackend(activity);
        fragment.view.findViewById(R.id.failed_retry).performClick();
        untilLoaded();
        assertEquals(View.GONE, failed.getVisibility());
    }

    /** Page numbers come from StaggeredScrollListener (item count / 1000); the stand-in has one page. */
    @Test
    public void loadMoreAsksNextPageOnlyBelowTheTotal_andDropsItsRow() throws Exception {
        start(true);
        untilLoaded();
        int n = fragment.items.size();
        Call<CallbackRadio> call = fragment.call;
        // All items are loaded here, so n equals the total and load-more must start no request;
        // the 300 ms idle gives any posted work time to run before the call is checked unchanged.
        fragment.radioAdapter.loadMoreListener.onLoadMore(1);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertSame(call, fragment.call);

        // Raising totalCount by one makes a second page look available.
        fragment.totalCount = n + 1;
        fragment.radioAdapter.loadMoreListener.onLoadMore(1);
        // The null entry at index n is the load-more row, added at once, before any response.
        assertNull(fragment.items.get(n));
        TestEnv.until(() -> fragment.call != call);
        assertEquals("2", fragment.call.request().url().queryParameter("page"));
        // page 2 is empty: the load-more row goes and the empty view shows
        TestEnv.until(() -> fragment.view.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
        // Once the empty page 2 arrives the null row is removed, leaving the count back at n.
        assertEquals(n, fragment.items.size());
    }
}
