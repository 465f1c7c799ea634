package app.radio.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.radio.adapters.SocialAdapter;

/**
 * Swipe-refresh listener of {@link SocialFragment}: cancels a running request, clears the list and reloads it.
 */
public final class SocialRefreshListener implements SocialAdapter.OnSocialClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The kind passed to the constructor is ignored.
     */
    public final SocialFragment owner;

    public SocialRefreshListener(SocialFragment owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        SocialFragment fragment = owner;

        // A running call is cancelled before the list is cleared, so its late response cannot fill
        // it again. Its onFailure skips handleFailure because the call is cancelled.
        if (fragment.call != null && fragment.call.isExecuted()) {
            fragment.call.cancel();
        }
        // Clears the list in place and notifies the adapter before the reload starts.
        fragment.socialAdapter.socials.clear();
        fragment.socialAdapter.notifyDataSetChanged();
        fragment.loadSocial();
    }
}
