/*
 * Receives the list events of CategoryDetailFragment: item taps, item menus, load-more requests
 * and swipe refreshes. A tap replaces the playback queue with the fragment's whole radio list and
 * plays the chosen position, either through MainActivity's ad path or by starting
 * RadioPlayerService directly. Refresh cancels the pending call, empties the adapter and reloads
 * page 1, while load-more requests the next page only while the server total exceeds the loaded
 * count.
 */
package app.radio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.radio.adapters.RadioAdapter;
import ads.InterstitialAdHelper;
import utils.PlaybackQueue;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.models.Radio;
import com.fenrivik.radio.services.RadioPlayerService;

/**
 * Item click, item menu, load-more and swipe-refresh listener of {@link CategoryDetailFragment}.
 */
public final class CategoryDetailListener implements RadioAdapter.OnItemClickListener, RadioAdapter.OnItemMenuListener, RadioAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public final CategoryDetailFragment owner;

    public CategoryDetailListener(CategoryDetailFragment owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, Radio radio, int position) {
        CategoryDetailFragment fragment = owner;
            // Both flags must match: status "1" with type "admob" hands playback to
            // MainActivity.playRadioWithAd, and any other pair, such as status "0", starts the
            // service here and then shows an interstitial.
            if (fragment.adConfig.getAdStatus().equals("1") && fragment.adConfig.getAdType().equals("admob")) {
                // The queue is rebuilt from the full list so that position indexes the same radio
                // the user tapped.
                PlaybackQueue.radios.clear();
                PlaybackQueue.radios.addAll(fragment.radioList);
                PlaybackQueue.position = position;
                // The position is saved to preferences only on the ad path.
                fragment.configStore.editor.putInt("radio_position", position);
                fragment.configStore.editor.apply();
                ((MainActivity) fragment.getActivity()).playRadioWithAd(position);
            } else {
                PlaybackQueue.radios.clear();
                PlaybackQueue.radios.addAll(fragment.radioList);
                PlaybackQueue.position = position;

                // play the selected radio station from this category
                Intent intent = new Intent(fragment.getActivity(), RadioPlayerService.class);
                // The service instance is initialized with the tapped radio before the PLAY intent
                // is sent to start it.
                RadioPlayerService.createInstance().initialize(fragment.getActivity(), PlaybackQueue.radios.get(position));
                intent.setAction("com.fenrivik.allbanglafmradiobangladesh.action.PLAY");
                fragment.getActivity().startService(intent);

                InterstitialAdHelper.showInterstitialAd(fragment.getActivity());
            }
    }

    @Override
    public void onRefresh() {
        CategoryDetailFragment fragment = owner;
            if (fragment.call != null && fragment.call.isExecuted()) {
                fragment.call.cancel();
            }
            // The adapter is emptied first because the callback appends pages, so page 1 would
            // otherwise land after the old items.
            fragment.radioAdapter.clearRadios();
            fragment.loadPage(1);
    }

    @Override
    public void onMenuClick(View view, final Radio radio, int position) {
        // popup menu whose favorite item matches the stored state of the radio
        CategoryDetailFragment fragment = owner;
            PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new CategoryDetailMenuListener(fragment, radio));
            popupMenu.show();

            // A non-null lookup by radio_id means the radio is already a favorite, so the item
            // offers to unset it.
            if (fragment.favoriteDao.getById(radio.radio_id) != null) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_unset_favorite);
            } else {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_set_favorite);
            }
            // The chosen favorite title is kept on the fragment as favoriteMenuTitle.
            fragment.favoriteMenuTitle = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
    }

    @Override
    public void onLoadMore(int currentPage) {
        CategoryDetailFragment fragment = owner;
            // Loads the next page only while the server total is above the adapter count, and
            // never for page 0. Example: totalCount 25, 10 items, currentPage 1 → page 2 is
            // requested.
            if (fragment.totalCount > fragment.radioAdapter.getItemCount() && currentPage != 0) {
                fragment.loadPage(currentPage + 1);
            } else {
                // With no further page, null entries are removed from the adapter.
                fragment.radioAdapter.removeNullItems();
            }
    }
}
