/*
 * Turns on a list screen's loading state, with kind chosen as in LoadPageRunnable: 0 casts target
 * to RadioFragment and anything else to CategoryDetailFragment. run passes refreshing to the
 * SwipeRefreshLayout, then makes the shimmer placeholder visible and starts it.
 */
package refresh;

import android.view.View;

import app.radio.ui.CategoryDetailFragment;
import app.radio.ui.RadioFragment;

/**
 * The "loading on" half of the list screens' setLoading / setRefreshing, posted to the
 * SwipeRefreshLayout: the spinner and the shimmer placeholder are shown.
 */
public final class SwipeRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Passed unchanged to setRefreshing; the shimmer is shown and started whatever this value is.
     */
    public final boolean refreshing;

    public SwipeRefreshRunnable(RadioFragment fragment, boolean refreshing) {
        this.kind = 0;
        this.target = fragment;
        this.refreshing = refreshing;
    }

    public SwipeRefreshRunnable(CategoryDetailFragment fragment, boolean refreshing) {
        this.kind = 1;
        this.target = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // There is no isAdded check here, so the fragment's views must still exist when
                // this runs.
                RadioFragment fragment = (RadioFragment) target;
                fragment.swipeRefresh.setRefreshing(refreshing);
                fragment.shimmerView.setVisibility(View.VISIBLE);
                fragment.shimmerView.startShimmer();
                return;
            default:
                CategoryDetailFragment detail = (CategoryDetailFragment) target;
                detail.swipeRefresh.setRefreshing(refreshing);
                detail.shimmerView.setVisibility(View.VISIBLE);
                detail.shimmerView.startShimmer();
        }
    }
}
