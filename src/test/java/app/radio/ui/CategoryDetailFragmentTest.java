/*
 * Runs CategoryDetailFragment inside a real MainActivity against the backend that TestEnv points
 * the app at. open reads the expected radio count through the API, then adds the screen with a
 * back-stack entry. Tests cover tapping a row, the overflow menu, the back and search buttons, a
 * failed first page with retry, an empty category, and closing while a request hangs.
 * TestEnv.until waits out the asynchronous loads.
 */
package app.radio.ui;

import static app.radio.ui.PlayerFragmentTest.api;
import static app.radio.ui.PlayerFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.models.Radio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import testsupport.TestEnv;
import utils.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailFragmentTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets a fresh fragment.
     */
    final CategoryDetailFragment detail = new CategoryDetailFragment();
    MainActivity activity;
    String category = "2";
    /**
     * count_total of the first page: the length the screen's list must reach.
     */
    int total;

    /** Opens the category (2 unless a test sets another) as ResultRunnable kind 11 does. */
    void open(boolean live) throws Exception {
        activity = PlayerFragmentTest.start(live);
        // api was built before start could switch the app to a dead backend, so this still
        // succeeds when live is false.
        total = api.getCategoryDetail(category, 1, 1000, "k").execute().body().count_total;
        Bundle args = new Bundle();
        args.putString("category_id", category);
        detail.setArguments(args);
        // The back-stack entry lets the back button remove the screen, which leaves the count at
        // 0.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, detail).addToBackStack("category_detail").commit();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void aTapPlays_overflowSetsFavourite_backCloses() throws Exception {
        open(true);
        // Waits until every radio has arrived; total > 1 makes sure that row 1, tapped next,
        // exists.
        TestEnv.until(() -> detail.radioList.size() == total && total > 1);
        PlayerFragmentTest.tapPlays(activity, detail.recyclerView);

        Radio radio = detail.radioList.get(0);
        row(detail.recyclerView, 0).findViewById(R.id.img_overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(R.id.menu_context_favorite);
        // The title shows that the radio is not yet a favourite.
        assertEquals(activity.getString(R.string.option_set_favorite), item.getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        // Choosing the item writes the radio to the favourites DAO.
        assertNotNull(detail.favoriteDao.getById(radio.radio_id));

        detail.backButton.performClick();
        TestEnv.until(() -> !detail.isAdded());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void searchOpensTheSearchScreen() throws Exception {
        open(true);
        TestEnv.until(() -> detail.isResumed());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("search"));
        detail.searchButton.performClick();
        // The search screen is added under the tag "search".
        TestEnv.until(() -> activity.getSupportFragmentManager().findFragmentByTag("search") instanceof SearchFragment);
    }

    @Test
    public void failedPageShowsFailedView_retryLoadsIt() throws Exception {
        open(false);
        View failed = detail.rootView.findViewById(R.id.lyt_failed);
        TestEnv.until(() -> failed.getVisibility() == View.VISIBLE);
        // The failed page number is kept so that retry asks for the same page, here the first.
        assertEquals(1, detail.failedPage);
        // Points the app back at a working backend before the retry.
        TestEnv.useBackend(activity);
        detail.rootView.findViewById(R.id.failed_retry).performClick();
        TestEnv.until(() -> detail.radioList.size() == total && total > 1);
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewAndLeavesAnEmptyQueueEmpty() throws Exception {
        // Category "99" is expected to come back with no radios.
        category = "99";
        PlaybackQueue.radios.clear();
        open(true);
        View empty = detail.rootView.findViewById(R.id.lyt_no_item);
        TestEnv.until(() -> empty.getVisibility() == View.VISIBLE);
        // An empty page leaves the shared queue unfilled.
        assertEquals(0, PlaybackQueue.radios.size());
    }

    @Test
    public void closingWhileAPageLoadsCancelsItQuietly() throws Exception {
        open(true);
        // A backend that never answers keeps the call pending; try-with-resources closes the
        // socket afterwards.
        try (ServerSocket silent = TestEnv.useSilentBackend(activity)) {
            TestEnv.until(() -> detail.call != null);
            detail.backButton.performClick();
            // Closing the screen cancels the call kept on the fragment.
            TestEnv.until(() -> !detail.isAdded() && detail.call.isCanceled());
            long end = System.currentTimeMillis() + 1000;
            // Waits a second, so that a late callback would have had time to show a toast.
            TestEnv.until(() -> System.currentTimeMillis() > end);
        }
        // A cancelled call shows no error toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
