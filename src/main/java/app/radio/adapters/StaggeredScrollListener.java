/*
 * On each scroll event, finds the highest last-visible position across all grid columns. If that
 * is the adapter's final item and no load is pending, it asks the adapter's load-more listener for
 * the next page and marks loading, so later scrolls wait until removeNullItems clears the flag.
 */
package app.radio.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredScrollListener extends RecyclerView.OnScrollListener {

    public final StaggeredGridLayoutManager layoutManager;
    public final RadioAdapter adapter;

    public StaggeredScrollListener(RadioAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Passing null has the layout manager allocate an array with one entry per span.
        int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null);
        int lastVisibleIndex = lastVisiblePositions[0];
        for (int position : lastVisiblePositions) {
            if (lastVisibleIndex < position) lastVisibleIndex = position;
        }

        if (!adapter.loading && lastVisibleIndex == adapter.getItemCount() - 1) {
            if (adapter.loadMoreListener != null) {
                // Integer division: 250 items give page 0, and 1000 to 1999 give page 1.
                int currentPage = adapter.getItemCount() / 1000;
                adapter.loadMoreListener.onLoadMore(currentPage);
                // loading is only set when a listener exists, so without one this check repeats on
                // every scroll at the end.
                adapter.loading = true;
            }
        }
    }
}
