/*
 * Routes a view click by a kind fixed by the constructor used. Kind 0 retries the web view, kind 1
 * calls the player fragment's button handler, and kind 2 reloads the radio fragment's failed page.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.fenrivik.radio.activities.ActivityWebView;

import app.core.ActionRunnable;
import app.radio.ui.PlayerFragment;
import app.radio.ui.RadioFragment;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ActivityWebView activity = (ActivityWebView) target;
                // The error view is hidden and the progress view shown before the retry.
                activity.errorView.setVisibility(View.GONE);
                activity.progressView.setVisibility(View.VISIBLE);
                // The retry runs one second later on a Handler bound to the calling thread's
                // looper.
                new Handler().postDelayed(new ActionRunnable(activity), 1000L);
                return;
            case 1:
                ((PlayerFragment) target).onButtonClicked();
                return;
            // Only kind 2 reaches here, since the three constructors set only 0, 1 or 2.
            default:
                RadioFragment fragment = (RadioFragment) target;
                // Loads the page recorded as failed, so the same page is requested again.
                fragment.loadPage(fragment.failedPage);
                return;
        }
    }

    public ViewClickListener(ActivityWebView activityWebView) {
        this.kind = 0;
        this.target = activityWebView;
    }

    public ViewClickListener(PlayerFragment playerFragment) {
        this.kind = 1;
        this.target = playerFragment;
    }

    public ViewClickListener(RadioFragment radioFragment) {
        this.kind = 2;
        this.target = radioFragment;
    }
}
