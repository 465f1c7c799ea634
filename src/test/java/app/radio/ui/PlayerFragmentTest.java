/*
 * Tests the home PlayerFragment in a real MainActivity and holds static helpers that the
 * list-screen tests share. start builds api and the activity, and shown finds the current screen.
 * row waits for a row to exist, and text reads a TextView. tapPlays checks that a tap starts
 * playback. The tests load the home feed, tap a featured radio and a category, and retry a failed
 * feed.
 */
package app.radio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackHome;
import com.fenrivik.radio.models.Category;
import com.fenrivik.radio.rests.ApiInterface;
import com.fenrivik.radio.rests.RestAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.radio.adapters.RadioAdapter;
import testsupport.TestEnv;
import utils.PlaybackQueue;

/** The home screen on the stand-in's feed; also the hosting helpers of the list-screen tests. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    /**
     * Static so that CategoryDetailFragmentTest can reuse it; it always points at the working
     * backend, even after start(false).
     */
    static ApiInterface api;

    /** Points the app at the stand-in (or nowhere) and starts the real MainActivity. */
    static MainActivity start(boolean live) throws Exception {
        // api is built before any switch to a dead backend, so tests can still read the expected
        // data.
        api = RestAdapter.createAPI(TestEnv.useBackend(RuntimeEnvironment.getApplication()));
        if (!live) TestEnv.useDeadBackend(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so this waits
        // for a holder first.
        TestEnv.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row and checks that its station plays with the list as the queue. */
    static void tapPlays(MainActivity activity, RecyclerView list) {
        // Clearing earlier starts lets getNextStartedService return the one this tap causes.
        shadowOf(activity).clearStartedServices();
        row(list, 1).findViewById(R.id.lyt_parent).performClick();
        // The tap makes the shared queue equal to the adapter's list and sets the index to the
        // tapped row, 1.
        assertEquals(((RadioAdapter) list.getAdapter()).radios, PlaybackQueue.radios);
        assertEquals(1, PlaybackQueue.position);
        Intent play = shadowOf(activity).getNextStartedService();
        // Playback is started as a service with the PLAY action.
        assertEquals("com.fenrivik.allbanglafmradiobangladesh.action.PLAY", play.getAction());
    }

    @Test
    public void feedShowsCategoriesAndRadios_aCategoryTapOpensItsDetail() throws Exception {
        MainActivity activity = start(true);
        // The expected feed is fetched directly through api for comparison.
        CallbackHome feed = api.getHome("k").execute().body();
        PlayerFragment home = (PlayerFragment) shown(activity);
        TestEnv.until(() -> home.categoryAdapter.getItemCount() == feed.categories.size());
        RecyclerView featured = home.view.findViewById(R.id.recycler_featured);
        assertEquals(feed.featured.get(0).radio_name, text(row(featured, 0), R.id.txt_radio));
        tapPlays(activity, featured);

        Category category = feed.categories.get(1);
        View categoryRow = row(home.view.findViewById(R.id.recycler_category), 1);
        assertEquals(category.category_name, text(categoryRow, R.id.txt_category_name));
        categoryRow.performClick();
        categoryRow.performClick();
        TestEnv.until(() -> shown(activity) instanceof CategoryDetailFragment);
        CategoryDetailFragment detail = (CategoryDetailFragment) shown(activity);
        int total = api.getCategoryDetail(category.cid, 1, 1000, "k").execute().body().count_total;
        // total > 0 keeps an empty response from passing by matching an empty list.
        TestEnv.until(() -> detail.radioList.size() == total && total > 0);
        assertEquals(category.category_name, detail.toolbarTitle.getText().toString());
        // the second tap fell within the debounce; the lock lifts a second later
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Waits for clicked to be false again, so the adapter accepts taps afterwards.
        TestEnv.until(() -> !home.categoryAdapter.clicked);
    }

    @Test
    public void failedFeedShowsRetry_whichLoadsIt() throws Exception {
        MainActivity activity = start(false);
        PlayerFragment home = (PlayerFragment) shown(activity);
        View failed = home.view.findViewById(R.id.lyt_failed);
        // With a dead backend the feed fails and the failed view appears.
        TestEnv.until(() -> failed.getVisibility() == View.VISIBLE);
        // Read through api, which still reaches the working backend.
        int categories = api.getHome("k").execute().body().categories.size();
        TestEnv.useBackend(activity);
        home.view.findViewById(R.id.failed_retry).performClick();
        // categories > 0 keeps an empty feed from passing.
        TestEnv.until(() -> home.categoryAdapter.getItemCount() == categories && categories > 0);
        // A successful retry hides the failed view.
        assertEquals(View.GONE, failed.getVisibility());
    }
}
