/*
 * The kind is fixed at construction, so one instance serves one button.
 */
package app.radio.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener for {@link CategoryDetailFragment}. Kind 0 (back) closes the screen and kind 1
 * (search) hands over to the activity, both through CloseFragmentRunnable 250 ms later; any other
 * kind retries the page that failed last.
 */
public final class CategoryDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final CategoryDetailFragment owner;

    public CategoryDetailClickListener(CategoryDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 posts CloseFragmentRunnable kind 1 and kind 1 posts kind 0, so the
                // numbers cross; both run on the main looper 250 ms after the tap, and a second
                // tap within that time posts a second runnable.
                new Handler(Looper.getMainLooper()).postDelayed(new CloseFragmentRunnable(owner, 1), 250);
                break;
            case 1:
                new Handler(Looper.getMainLooper()).postDelayed(new CloseFragmentRunnable(owner, 0), 250);
                break;
            default:
                // Reloads whatever page number the fragment holds in failedPage at the moment of
                // the tap.
                owner.loadPage(owner.failedPage);
                break;
        }
    }
}
