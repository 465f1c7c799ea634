/*
 * Sends the list request for one page of either the radio list or one category, chosen by kind.
 * Each constructor sets kind from the fragment type it gets: 0 for RadioFragment and 1 for
 * CategoryDetailFragment. run casts target back to that type and builds the API from the stored
 * base URL. It keeps the Call on the fragment and enqueues it with a callback that receives the
 * same page number.
 */
package paging;

import com.fenrivik.radio.rests.RestAdapter;

import app.radio.ui.CategoryDetailCallback;
import app.radio.ui.CategoryDetailFragment;
import app.radio.ui.RadioFragment;
import app.radio.ui.RadioLoadCallback;

/**
 * Requests one page of a list screen, posted by the fragment's loadPage. Pages hold 1000 radios,
 * the divisor StaggeredScrollListener turns the item count into a page number with.
 */
public final class LoadPageRunnable implements Runnable {
    /**
     * Only 0 selects the radio list; any other value takes the default branch, which casts target
     * to CategoryDetailFragment.
     */
    public final int kind;
    public final Object target;
    public final int page;

    public LoadPageRunnable(RadioFragment fragment, int page) {
        this.kind = 0;
        this.target = fragment;
        this.page = page;
    }

    public LoadPageRunnable(CategoryDetailFragment fragment, int page) {
        this.kind = 1;
        this.target = fragment;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RadioFragment fragment = (RadioFragment) target;
                // A screen left before the request went out asks for nothing.
                if (!fragment.isAdded()) return;
                // The call is kept on the fragment so a refresh or onDestroy can cancel it.
                fragment.call = RestAdapter.createAPI(fragment.prefStore.getBaseUrl()).getRadios(page, 1000, "YOUR_API_KEY");
                // The callback is handed the fragment and the page number it asked for.
                fragment.call.enqueue(new RadioLoadCallback(fragment, page));
                return;
            default:
                CategoryDetailFragment detail = (CategoryDetailFragment) target;
                // The category screen has the same guard: a detached screen sends nothing.
                if (!detail.isAdded()) return;
                // categoryId is read from the fragment when the runnable runs, not when it is
                // built.
                detail.call = RestAdapter.createAPI(detail.configStore.getBaseUrl()).getCategoryDetail(detail.categoryId, page, 1000, "YOUR_API_KEY");
                detail.call.enqueue(new CategoryDetailCallback(detail, page));
        }
    }
}
