/*
 * Exercises SearchFragment opened from MainActivity: a query submitted through the keyboard search
 * action loads matching radios, is saved in the recent-search preferences, and a tapped result
 * becomes the playback queue. openSearch runs before each test, pointing the app at the test
 * backend, building the activity, opening search and picking the SearchFragment out of the
 * fragment manager. search() and waitResults() work as a pair, one submitting a query and the
 * other waiting until the progress bar is gone, the expected count is reached and the first row is
 * bound. stored() reads the raw JSON history from preferences, so the tests see the order in which
 * queries are kept.
 */
package app.radio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.radio.adapters.RadioAdapter;
import testsupport.TestEnv;
import utils.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SearchFragment fragment;

    @Before
    public void openSearch() throws Exception {
        TestEnv.useBackend(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openSearch();
        // Idling lets the fragment transaction commit before the fragment list is scanned.
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) fragment = (SearchFragment) f;
        }
    }

    private void search(String query) {
        fragment.edtSearch.setText(query);
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so the query goes
        // through the same path as a typed search.
        fragment.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void waitResults(int count) {
        // Requiring a view holder at position 0 makes sure rows are laid out, so the later
        // findViewHolderForAdapterPosition lookups return a holder.
        TestEnv.until(() -> fragment.progressBar.getVisibility() == View.GONE && fragment.items.size() == count
                && fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
    }

    private String stored() {
        // Gives null when nothing has been stored or the history was cleared, which the clear and
        // empty-query checks rely on.
        return app.getSharedPreferences("PREF_RECENT_SEARCH", 0).getString("_SEARCH_HISTORY_KEY", null);
    }

    @Test
    public void searchShowsMatchesKeepsQueryAndTappedResultPlays() {
        search("fm");
        waitResults(4);
        assertEquals("Karnaphuli FM", fragment.items.get(1).radio_name);
        assertEquals("{\"items\":[\"fm\"]}", stored());

        // Clearing started services means getNextStartedService returns the one this tap starts.
        shadowOf(app).clearStartedServices();
        ((RadioAdapter.RadioViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1)).parentLayout.performClick();
        // The whole result list becomes the queue, with the tapped row's index 1 as its position.
        assertEquals(fragment.items, PlaybackQueue.radios);
        assertEquals(1, PlaybackQueue.position);
        assertEquals("com.fenrivik.allbanglafmradiobangladesh.action.PLAY", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void historyNewestFirstSuggestionSearchesAndButtonsClearAndClose() {
        search("fm");
        waitResults(4);
        // Searching fm, then radio, then fm again shows how a repeated query is reordered.
        search("radio");
        waitResults(3);
        search("fm");
        waitResults(4);
        // Stored oldest first; a repeated query moves to the newest place.
        assertEquals("{\"items\":[\"radio\",\"fm\"]}", stored());

        // The history is hidden first, so the visible state asserted next comes from the touch
        // alone.
        fragment.historyView.setVisibility(View.GONE);
        // An ACTION_DOWN touch on the search field is what shows the history panel.
        fragment.edtSearch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, fragment.historyView.getVisibility());
        RecyclerView list = fragment.rootView.findViewById(R.id.recyclerSuggestion);
        // Suggestions show newest first, the reverse of the stored order: fm, then radio.
        TestEnv.until(() -> list.getChildCount() == 2);
        assertEquals("fm", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("radio", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // Tapping the radio suggestion fills the field and runs that search, which moves radio to
        // the newest stored place.
        list.getChildAt(1).performClick();
        assertEquals("radio", fragment.edtSearch.getText().toString());
        waitResults(3);
        assertEquals("{\"items\":[\"fm\",\"radio\"]}", stored());

        fragment.rootView.findViewById(R.id.btn_clear_history).performClick();
        TestEnv.until(() -> fragment.suggestionAdapter.getItemCount() == 0);
        assertEquals(View.GONE, fragment.historyView.getVisibility());
        // Clearing removes the stored key, so stored() reads null again.
        assertEquals(null, stored());

        fragment.rootView.findViewById(R.id.btn_clear).performClick();
        TestEnv.until(() -> fragment.edtSearch.length() == 0);
        fragment.rootView.findViewById(R.id.btn_close).performClick();
        TestEnv.until(() -> !fragment.isAdded());
    }

    @Test
    public void emptyQueryOnlyPromptsAndFailedSearchRetries() throws Exception {
        // An empty query only shows a prompt toast: no progress bar and nothing stored.
        search("");
        assertEquals(app.getString(R.string.msg_search_input), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(null, stored());

        // The unreachable backend makes the next search fail and show the failed view.
        TestEnv.useDeadBackend(app);
        search("news");
        View failed = fragment.rootView.findViewById(R.id.lyt_failed);
        TestEnv.until(() -> failed.getVisibility() == View.VISIBLE);
        // The failed search records page 1, which the retry reloads once the working backend is
        // back.
        assertEquals(1, fragment.failedPage);
        TestEnv.useBackend(app);
        fragment.rootView.findViewById(R.id.failed_retry).performClick();
        waitResults(2);
        assertEquals(View.GONE, failed.getVisibility());
    }
}
