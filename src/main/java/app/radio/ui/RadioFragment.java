/*
 * Fragment that shows a paged, pull-to-refresh list of radios and reports load, empty and error
 * states. onCreateView builds the views, wires RadioItemListener into the adapter's click, menu
 * and load-more hooks and into the refresh gesture, then requests page 1. loadPage resets the
 * error and empty layouts and posts a LoadPageRunnable, while the listener and callback classes
 * read and write the shared fields totalCount, failedPage and call.
 */
package app.radio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackRadio;
import com.fenrivik.radio.database.dao.AppDatabase;
import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

import app.radio.adapters.RadioAdapter;
import app.ui.ViewClickListener;
import prefs.AdConfig;
import prefs.ConfigStore;
import prefs.ThemeHelper;
import radio.dao.RadioDao;
import retrofit2.Call;
import refresh.SwipeRefreshRunnable;
import paging.LoadPageRunnable;
import utils.ErrorHelper;
import utils.PlaybackQueue;

public class RadioFragment extends Fragment {


    /**
     * Root of the inflated layout. showError and showEmpty look up their views in it, so it must
     * be set before either runs.
     */
    public View view ;
    public ThemeHelper themeHelper;
    public AdConfig adConfig;
    /**
     * Total number of radios reported by the last successful response; paging stops once the
     * adapter holds this many.
     */
    public int totalCount = 0;
    /**
     * Page number of the last failed load, set by handleFailure.
     */
    public int failedPage = 0;
    /**
     * Request in flight, if any. Refresh and onDestroy cancel it, so its callback skips error
     * handling.
     */
    public Call<CallbackRadio> call = null;
    public CharSequence favoriteMenuTitle = null;
    public ConfigStore prefStore;
    public ShimmerFrameLayout shimmerView;
    /**
     * Backing list for the adapter; click handlers copy it into PlaybackQueue so positions line
     * up.
     */
    public ArrayList<Radio> items = new ArrayList<>();
    public RadioAdapter radioAdapter;
    public RadioDao radioDao;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    /**
     * Records the failed page in failedPage, drops the load-more placeholders and stops the loading
     * indicators before showing the error layout.
     */
    public static void handleFailure(RadioFragment fragment, int page) {
        fragment.failedPage= page;
        fragment.radioAdapter.removeNullItems();
        fragment.setLoading(false);
        ErrorHelper.handleError(fragment.getActivity());
        fragment.showError(true, fragment.getString(R.string.failed_text));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View rootView = layoutInflater.inflate(R.layout.fragment_radio, viewGroup, false);
        view = rootView;
        radioDao = AppDatabase.getInstance(getContext()).radioDao();

        setHasOptionsMenu(true);
        themeHelper = new ThemeHelper(getActivity());
        prefStore = new ConfigStore(getActivity());
        adConfig = new AdConfig(getActivity());
        shimmerView = rootView.findViewById(R.id.shimmer_view_container);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // One column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        recyclerView.setHasFixedSize(true);

        radioAdapter = new RadioAdapter(getActivity(), recyclerView, items);
        recyclerView.setAdapter(radioAdapter);

        ((MainActivity) getActivity()).onRadioFragmentCreated();


        // One listener class fills all four roles, and each hook calls the method of the interface
        // it expects.
        radioAdapter.itemClickListener = new RadioItemListener(this, 0);
        radioAdapter.menuClickListener = new RadioItemListener(this, 1);
        radioAdapter.loadMoreListener = new RadioItemListener(this, 2);
        swipeRefresh.setOnRefreshListener(new RadioItemListener(this, 3));

        // The first page is requested as soon as the view exists, with the full-screen loading
        // indicators.
        loadPage(1);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is stopped before the call is cancelled, and a cancelled call's onFailure skips
        // the error screen, so the fragment is left with no spinner and no error layout.
        setLoading(false);
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        shimmerView.stopShimmer();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (this.themeHelper.getTheme() == 0) {
            menuInflater.inflate(R.menu.menu_search_light, menu);
        } else {
            menuInflater.inflate(R.menu.menu_search_dark, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.search) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.openSearch();
            }
            // Search consumes the event even when there is no activity. The theme item returns
            // false even after opening the theme dialog.
            return true;
        } else if (menuItem.getItemId() != R.id.theme) {
            return false;
        } else {
            MainActivity themeActivity = (MainActivity) getActivity();
            if (themeActivity == null) {
                return false;
            }
            themeActivity.showThemeDialog();
            return false;
        }
    }

    public final void loadPage(int page) {
        showError(false, "");
        showEmpty(false);
        // Page 1 shows the shimmer and the refresh spinner, and later pages add the adapter's
        // load-more row instead. Example: loadPage(3) from paging leaves the existing rows visible
        // and appends a placeholder.
        if (page == 1) {
            setLoading(true);
        } else {
            this.radioAdapter.showLoadMore();
        }
        // The fetch itself runs 100 ms later on the main thread through LoadPageRunnable, which
        // receives this fragment and the page number.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadPageRunnable(this, page), 100);
    }

    /**
     * The error layout and the list swap visibility. Hiding the error always makes the list visible
     * again.
     */
    public final void showError(boolean show, String message) {
        View failedView = this.view.findViewById(R.id.lyt_failed);
        ((TextView) this.view.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            this.recyclerView.setVisibility(View.GONE);
            failedView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            failedView.setVisibility(View.GONE);
        }
        // The retry listener is set again on every call, including when the error is being hidden.
        this.view.findViewById(R.id.failed_retry).setOnClickListener(new ViewClickListener(this));
    }

    public final void showEmpty(boolean show) {
        View emptyView = this.view.findViewById(R.id.lyt_no_item);
        ((TextView) this.view.findViewById(R.id.no_item_message)).setText(R.string.no_data_found);
        if (show) {
            this.recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void setLoading(boolean loading) {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        // Turning loading off acts at once. Turning it on is posted to the refresh layout's
        // message queue through SwipeRefreshRunnable, so it runs later.
        if (!loading) {
            swipeRefreshLayout.setRefreshing(loading);
            this.shimmerView.setVisibility(View.GONE);
            this.shimmerView.stopShimmer();
            return;
        }
        swipeRefreshLayout.post(new SwipeRefreshRunnable(this, loading));
    }

    /**
     * Precondition: PlaybackQueue.radios must hold at least one radio, since get(0) throws on an
     * empty list. Nothing happens when there is no activity.
     */
    public final void playFirstRadio() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).playRadio(PlaybackQueue.radios.get(0));
        }
    }
}
