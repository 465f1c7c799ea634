package app.radio.ui;

import android.widget.Toast;

import utils.PlaybackQueue;

import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackCategoryDetail;
import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response for one page of the category detail list.
 */
public class CategoryDetailCallback implements Callback<CallbackCategoryDetail> {
    public final CategoryDetailFragment fragment;
    /**
     * This is the page this call requested. A failure reports it through handleFailure.
     */
    public final int page;

    public CategoryDetailCallback(CategoryDetailFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Call<CallbackCategoryDetail> call, Response<CallbackCategoryDetail> response) {
        CallbackCategoryDetail resp = response.body();
        // A null body or any status other than "ok" counts as a failure for this page.
        if (resp != null && resp.status.equals("ok")) {
            CategoryDetailFragment fragment = this.fragment;
                // onLoadMore compares this total with the adapter count to decide whether another
                // page exists.
                fragment.totalCount = resp.count_total;
                ArrayList<Radio> items = resp.posts;
                fragment.radioAdapter.appendRadios(items);
                fragment.setRefreshing(false);
                // Any page that returns no items switches to the empty view.
                if (items.size() == 0) {
                    fragment.showEmptyView(true);
                }

                // only once: set up the radios list on the playback queue
                if (PlaybackQueue.radios.size() == 0 && items.size() > 0) {
                    PlaybackQueue.radios.addAll(items);
                    ((MainActivity) fragment.getActivity()).setInitialRadio(PlaybackQueue.radios.get(0));
                }
            } else {
            CategoryDetailFragment.handleFailure(this.fragment, page);
        }
    }

    @Override
    public void onFailure(Call<CallbackCategoryDetail> call, Throwable t) {
        // Cancellation comes from a refresh or from onDestroy. In that case the failed view and the
        // toast are skipped.
        if (!call.isCanceled()) {
            CategoryDetailFragment.handleFailure(this.fragment, page);
            Toast.makeText(this.fragment.getActivity(), t + "", Toast.LENGTH_SHORT).show();
        }
    }
}
