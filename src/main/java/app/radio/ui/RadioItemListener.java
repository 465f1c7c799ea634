/*
 * Listener for the radio list that handles taps, the per-item popup menu, paging requests and
 * pull-to-refresh, all against one RadioFragment. A tap rebuilds the shared PlaybackQueue from the
 * fragment's items, then either plays through the activity's ad path or starts the player service
 * directly. Paging and refresh both end in fragment.loadPage.
 */
package app.radio.ui;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.models.Radio;
import com.fenrivik.radio.services.RadioPlayerService;

import app.radio.adapters.RadioAdapter;
import prefs.ConfigStore;
import ads.InterstitialAdHelper;
import utils.PlaybackQueue;

public final class RadioItemListener implements RadioAdapter.OnItemClickListener, RadioAdapter.OnItemMenuListener, RadioAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final RadioFragment fragment;

    @Override
    public void onItemClick(View view, Radio radio, int position) {
        final RadioFragment fragment = this.fragment;

        // Both branches first replace the shared PlaybackQueue with the fragment's current list,
        // so position points at the radio that was tapped.
        if (fragment.adConfig.getAdStatus().equals("1") && fragment.adConfig.getAdType().equals("admob")) {
            PlaybackQueue.radios.clear();
            PlaybackQueue.radios.addAll(fragment.items);
            PlaybackQueue.position = position;

            ConfigStore configStore = fragment.prefStore;
            configStore.editor.putInt("radio_position", position);
            configStore.editor.apply();
            ((MainActivity) fragment.getActivity()).playRadioWithAd(position);
        } else {
            PlaybackQueue.radios.clear();
            PlaybackQueue.radios.addAll(fragment.items);
            PlaybackQueue.position = position;

            /** play radio service */
            Intent intent = new Intent(fragment.getActivity(), RadioPlayerService.class);
            // The service instance is initialized with the tapped radio before the PLAY intent is
            // sent, and an interstitial ad is offered afterwards.
            RadioPlayerService.createInstance().initialize(fragment.getActivity(), PlaybackQueue.radios.get(position));
            intent.setAction("com.fenrivik.allbanglafmradiobangladesh.action.PLAY");
            fragment.getActivity().startService(intent);

            InterstitialAdHelper.showInterstitialAd(fragment.getActivity());
        }

        Log.d("Horok", "onCreateView: " + radio.radio_url);
    }

    @Override
    public void onRefresh() {
        RadioFragment fragment = this.fragment;
        // The running request is cancelled before the list is cleared, so a late response cannot
        // append an old page to the fresh list, and its failure callback skips the error screen.
        if (fragment.call != null && fragment.call.isExecuted()) {
            fragment.call.cancel();
        }
        fragment.radioAdapter.clearRadios();
        fragment.loadPage(1);
    }

    @Override
    public void onMenuClick(final View view, final Radio radio, int position) {
        final MenuItem favoriteItem;
        final RadioFragment fragment = this.fragment;
        PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());

        // RadioMenuListener gets the fragment and this radio, so the chosen action applies to the
        // pressed row.
        popupMenu.setOnMenuItemClickListener(new RadioMenuListener(fragment, radio));

        popupMenu.show();

        /** Favorite Text on PopMenu */
        if (fragment.radioDao.getById(radio.radio_id) != null) {
            favoriteItem = popupMenu.getMenu().findItem(R.id.menu_context_favorite);
            favoriteItem.setTitle(R.string.option_unset_favorite);
        } else {
            favoriteItem = popupMenu.getMenu().findItem(R.id.menu_context_favorite);
            favoriteItem.setTitle(R.string.option_set_favorite);
        }
        fragment.favoriteMenuTitle = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
    }

    @Override
    public void onLoadMore(int currentPage) {
        RadioFragment fragment = this.fragment;
        // Paging stops when the adapter already holds totalCount items, or when currentPage is 0.
        // In that case the load-more placeholders are removed; otherwise page currentPage + 1 is
        // requested.
        if (fragment.totalCount <= fragment.radioAdapter.getItemCount() || currentPage == 0) {
            fragment.radioAdapter.removeNullItems();
        } else {
            // Example: with totalCount 45 and 20 items held, onLoadMore(2) requests page 3.
            fragment.loadPage(currentPage + 1);
        }
    }

    public RadioItemListener(RadioFragment fragment, int kind) {
        this.fragment = fragment;
    }
}
