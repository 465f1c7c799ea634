/*
 * Handles taps and swipe refreshes on SocialFragment's list. A tap opens the entry's link in
 * ActivityWebView; a refresh cancels any executed request, empties the adapter and calls
 * loadSocial.
 */
package app.radio.ui;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrivik.radio.activities.ActivityWebView;
import com.fenrivik.radio.models.Social;

import app.radio.adapters.SocialAdapter;

/**
 * Swipe-refresh listener of {@link SocialFragment}: cancels a running request, clears the list and reloads it.
 */
public final class SocialRefreshListener implements SocialAdapter.OnSocialClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final SocialFragment owner;

    public SocialRefreshListener(SocialFragment owner, int kind) {
        this.owner = owner;
    }

    /** A tapped social entry opens its link in ActivityWebView. */
    @Override
    public void onItemClick(View view, Social social, int position) {
        Intent intent = new Intent(owner.getActivity(), ActivityWebView.class);
        intent.putExtra("url", social.link);
        owner.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        SocialFragment fragment = owner;

        // Cancelling makes SocialCallback.onFailure skip its failed view and toast.
        if (fragment.call != null && fragment.call.isExecuted()) {
            fragment.call.cancel();
        }
        // The adapter's list is cleared and redrawn before the reload so stale entries disappear
        // at once.
        fragment.socialAdapter.socials.clear();
        fragment.socialAdapter.notifyDataSetChanged();
        fragment.loadSocial();
    }
}
