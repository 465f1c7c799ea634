package app.radio.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener for {@link SocialFragment}. Kind 0 closes the dialog after 250ms,
 * any other kind reloads the social list right away.
 */
public final class DelayedClickListener implements View.OnClickListener {

    public final int kind;
    public final SocialFragment owner;

    public DelayedClickListener(SocialFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 does not close the dialog itself: it posts a kind-1 SocialLoadRunnable, and that
        // runnable pops the back stack and dismisses.
        switch (kind) {
            case 0:
                // The Handler is bound to the main looper, so the close runs on the UI thread 250
                // ms after the click, even when the click came from elsewhere.
                new Handler(Looper.getMainLooper()).postDelayed(new SocialLoadRunnable(owner, 1), 250);
                break;
            default:
                owner.loadSocial();
                break;
        }
    }
}
