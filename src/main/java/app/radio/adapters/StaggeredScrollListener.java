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

        int[] lastItemsArray = layoutManager.findLastVisibleItemPositions(null);
        RadioAdapter myAdapter = this.adapter;
        int[] int_data = lastItemsArray;
        // There is one position per span, and the largest is the last visible row. This requires
        // at least one span.
        int lastVisibleIndex = int_data[0];
        for (int int_each : int_data) {
            if (lastVisibleIndex < int_each) lastVisibleIndex = int_each;
        }

        if (!myAdapter.loading && lastVisibleIndex == myAdapter.getItemCount() - 1) {
            if (adapter.loadMoreListener != null) {
                // This is integer division: 250 items give page 0 and 1500 give page 1. loading
                // stays true until removeNullItems clears it.
                int current_page = adapter.getItemCount() / 1000;
                adapter.loadMoreListener.onLoadMore(current_page);
                adapter.loading = true;
            }
        }
    }
}
