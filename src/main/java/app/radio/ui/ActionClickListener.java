/*
 * Click handler whose kind picks a delayed step on the search screen: kinds 0 to 2 post a
 * DelayedAction after a short pause, and any other kind reloads the page that last failed.
 */
package app.radio.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 schedules DelayedAction kind 1, which clears the suggestion preferences
                // and rebuilds the history list.
                new Handler().postDelayed(new DelayedAction(fragment, 1), 250L);
                return;
            case 1:
                new Handler().postDelayed(new DelayedAction(fragment, 2), 200L);
                return;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(fragment, 0), 250L);
                return;
            default:
                fragment.loadPage(fragment.failedPage);
        }
    }

    public ActionClickListener(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
