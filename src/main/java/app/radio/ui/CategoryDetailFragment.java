/*
 * Shows one category's radio stations in a full-screen dialog list that fills page by page from
 * the server. onCreateView wires CategoryDetailListener to the adapter and swipe layout, then
 * starts page 1 through loadPage. Loading is posted to the main looper as a LoadPageRunnable, and
 * its result arrives in CategoryDetailCallback, which appends radios, sets totalCount and calls
 * back into setRefreshing, showEmptyView or handleFailure. The public fields are the state shared
 * with those helper classes.
 */
package app.radio.ui;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.radio.adapters.RadioAdapter;
import compat.ColorCompat;
import prefs.AdConfig;
import prefs.ConfigStore;
import prefs.ThemeHelper;
import utils.ErrorHelper;
import utils.PlaybackQueue;
import radio.dao.RadioDao;
import paging.LoadPageRunnable;
import refresh.SwipeRefreshRunnable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackCategoryDetail;
import com.fenrivik.radio.database.dao.AppDatabase;
import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

import retrofit2.Call;

public class CategoryDetailFragment extends DialogFragment {

    /**
     * First page number; loadPage shows the swipe spinner only for this page and the load-more row
     * for any other.
     */
    private static final int INITIAL_PAGE = 1;

    public View rootView;
    public String categoryId = null;
    public String categoryName = null;
    /**
     * Request in flight; it is cancelled in onDestroy and by a swipe refresh, and
     * CategoryDetailCallback.onFailure ignores cancelled calls.
     */
    public Call<CallbackCategoryDetail> call = null;
    /**
     * Server total from count_total; onLoadMore compares it with the adapter's item count to
     * decide whether another page exists.
     */
    public int totalCount = 0;
    /**
     * Page of the last failed request, written by handleFailure.
     */
    public int failedPage = 0;
    /**
     * Same list object the adapter is built on, so it holds every appended page; item clicks copy
     * it into PlaybackQueue.radios.
     */
    public ArrayList<Radio> radioList = new ArrayList<>();
    // title of the favorite item in the popup menu shown last
    public CharSequence favoriteMenuTitle = null;
    public RadioAdapter radioAdapter;
    public SwipeRefreshLayout swipeRefresh;

    public ImageButton backButton;
    public ImageButton searchButton;

    public TextView toolbarTitle;

    public Toolbar toolbar;
    public RelativeLayout parentView;

    /**
     * Favorites table; onMenuClick looks radios up here by radio_id.
     */
    public RadioDao favoriteDao;

    public ConfigStore configStore;
    public AdConfig adConfig;
    public ThemeHelper themeHelper;
    public ShimmerFrameLayout shimmerView;
    public RecyclerView recyclerView;

    public CategoryDetailFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_category_detail, container, false);
        // Reads categoryId and categoryName from the arguments. With no bundle, both stay null and the
        // toolbar title is empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("category_id");
            categoryName = getArguments().getString("category_name");
            getArguments().getString("category_image");
            getArguments().getString("radio_count");
        }
        favoriteDao = AppDatabase.getInstance(getContext()).radioDao();
        // The three preference helpers are created only while attached to an activity.
        if (getActivity() != null) {
            themeHelper = new ThemeHelper(getActivity());
            configStore = new ConfigStore(getActivity());
            adConfig = new AdConfig(getActivity());
        }

        parentView = rootView.findViewById(R.id.parent_view);
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        backButton = rootView.findViewById(R.id.btn_back);
        searchButton = rootView.findViewById(R.id.btn_search);
        shimmerView = rootView.findViewById(R.id.shimmer_view_container);

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A staggered grid with span count 1 gives a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);

        radioAdapter = new RadioAdapter(getActivity(), recyclerView, radioList);
        recyclerView.setAdapter(radioAdapter);
        // Each listener is bound to this fragment so its events can read and change the fields
        // above.
        radioAdapter.itemClickListener = new CategoryDetailListener(this, 0);
        radioAdapter.menuClickListener = new CategoryDetailListener(this, 1);

            // detect when scroll reach bottom
            radioAdapter.loadMoreListener = new CategoryDetailListener(this, 2);

            swipeRefresh.setOnRefreshListener(new CategoryDetailListener(this, 3));

            // Starts the first load before the title and theme are applied; the result comes back
            // asynchronously.
            loadPage(INITIAL_PAGE);

            toolbarTitle.setText(categoryName);
            this.backButton.setOnClickListener(new CategoryDetailClickListener(this, 0));

            this.searchButton.setOnClickListener(new CategoryDetailClickListener(this, 1));

            // theme 0 is light, 1 is dark
            if (themeHelper.getTheme() == 0) {
                parentView.setBackgroundColor(ColorCompat.getColor(getActivity(), R.color.colorLight));
                this.toolbar.setBackgroundColor(ColorCompat.getColor(getActivity(), R.color.colorLight));
                toolbarTitle.setTextColor(ColorCompat.getColor(getActivity(), R.color.grey));
                backButton.setColorFilter(getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
                searchButton.setColorFilter(getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
            } else {
                // Any theme other than 0 gets a white title; only 1 gets the dark backgrounds, and
                // other values use a light page with a primary-colored toolbar.
                if (themeHelper.getTheme() == 1) {
                    parentView.setBackgroundColor(ColorCompat.getColor(getActivity(), R.color.colorBackgroundDark));
                    this.toolbar.setBackgroundColor(ColorCompat.getColor(getActivity(), R.color.colorToolbarDark));
                } else {
                    parentView.setBackgroundColor(ColorCompat.getColor(getActivity(), R.color.colorLight));
                    this.toolbar.setBackgroundColor(ColorCompat.getColor(getActivity(), R.color.colorPrimary));
                }
                toolbarTitle.setTextColor(ColorCompat.getColor(getActivity(), R.color.white));
            }
            return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        setRefreshing(false);
        // Cancelling here sends the call to onFailure as cancelled, so no failed view or toast
        // appears after the dialog is gone.
        if (this.call != null && this.call.isExecuted()) {
            this.call.cancel();
        }
        shimmerView.stopShimmer();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar so the layout's own toolbar is the only header.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public final void loadPage(final int page) {
        // Clears both the failed and empty views, which leaves the list visible before the new
        // request.
        showFailedView(false, "");
        showEmptyView(false);
        if (page == INITIAL_PAGE) setRefreshing(true);
        else radioAdapter.showLoadMore();
        // The request is run 100 ms later on the main thread through LoadPageRunnable instead of
        // inside this call.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadPageRunnable(this, page), 100);
    }

    /**
     * Shared by both callback paths: records the failed page, removes null entries from the
     * adapter, stops the spinner, reports through ErrorHelper and shows the failed text.
     */
    public static void handleFailure(CategoryDetailFragment fragment, int originPage) {
        fragment.failedPage = originPage;
        fragment.radioAdapter.removeNullItems();
        fragment.setRefreshing(false);
        ErrorHelper.handleError(fragment.getActivity());
        fragment.showFailedView(true, fragment.getString(R.string.failed_text));
    }

    public final void showFailedView(boolean show, String message) {
        View failedView = this.rootView.findViewById(R.id.lyt_failed);
        TextView failedMessage = this.rootView.findViewById(R.id.failed_message);
        // The message is set even when hiding, which is why loadPage passes an empty string.
        failedMessage.setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            failedView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            failedView.setVisibility(View.GONE);
        }
        // The retry button gets a new listener on every call, whether the view is shown or hidden.
        this.rootView.findViewById(R.id.failed_retry).setOnClickListener(new CategoryDetailClickListener(this, 2));
    }

    public final void showEmptyView(boolean show) {
        View emptyView = this.rootView.findViewById(R.id.lyt_no_item);
        ((TextView) this.rootView.findViewById(R.id.no_item_message)).setText(R.string.no_data_found);
        if (show) {
            this.recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void setRefreshing(final boolean refreshing) {
        if (refreshing) {
            // Turning refresh on is posted to the swipe view's queue through SwipeRefreshRunnable;
            // turning it off acts at once and also hides and stops the shimmer.
            swipeRefresh.post(new SwipeRefreshRunnable(this, true));
        } else {
            swipeRefresh.setRefreshing(false);
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
        }
    }

    public final void playFirstRadio() {
        // Requires PlaybackQueue.radios to hold at least one radio, because get(0) throws on an
        // empty list; nothing happens when detached.
        if (getActivity() != null) ((MainActivity) getActivity()).playRadio(PlaybackQueue.radios.get(0));
    }
}
