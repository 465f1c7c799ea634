/*
 * Listener for the search screen that handles taps on suggestions and results, the per-result
 * popup menu and paging, mirroring the browse list's listener against a SearchFragment. A
 * suggestion tap feeds its text back through the search action. A result tap rebuilds
 * PlaybackQueue from the results and plays through either the ad path or the player service.
 */
package app.radio.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.models.Radio;
import com.fenrivik.radio.services.RadioPlayerService;

import app.radio.adapters.RadioAdapter;
import app.radio.adapters.SuggestionAdapter;
import prefs.ConfigStore;
import ads.InterstitialAdHelper;
import utils.PlaybackQueue;

public final class SearchRadioListener implements SuggestionAdapter.OnSuggestionClickListener, RadioAdapter.OnItemClickListener, RadioAdapter.OnItemMenuListener, RadioAdapter.OnLoadMoreListener {
    public final SearchFragment fragment;

    @Override
    public final void onItemClick(View view, Radio radio, int position) {
        SearchFragment fragment = this.fragment;

        // Both paths replace PlaybackQueue with the search results, so position indexes the tapped
        // radio.
        if (fragment.adConfig.getAdStatus().equals("1") && fragment.adConfig.getAdType().equals("admob")) {

            PlaybackQueue.radios.clear();
            PlaybackQueue.radios.addAll(fragment.items);
            PlaybackQueue.position = position;

            ConfigStore configStore = fragment.prefStore;
            configStore.editor.putInt("radio_position", position);
            configStore.editor.apply();
            ((MainActivity) fragment.getActivity()).playRadioWithAd(position);
            return;
        }
        PlaybackQueue.radios.clear();
        PlaybackQueue.radios.addAll(fragment.items);
        PlaybackQueue.position = position;

        /** play radio service */
        Intent intent = new Intent(fragment.getActivity(), RadioPlayerService.class);
        // Outside the ad path, the service instance is initialized with the tapped radio and
        // started with the PLAY action, and then an interstitial ad is offered.
        RadioPlayerService.createInstance().initialize(fragment.getActivity(), PlaybackQueue.radios.get(position));
        intent.setAction("com.fenrivik.allbanglafmradiobangladesh.action.PLAY");
        fragment.getActivity().startService(intent);

        InterstitialAdHelper.showInterstitialAd(fragment.getActivity());

    }

    @Override
    public final void onLoadMore(int currentPage) {
        SearchFragment fragment = this.fragment;
        // Same stop rule as the browse list: when the adapter holds totalCount items or currentPage
        // is 0, placeholders are removed; otherwise page currentPage + 1 is loaded.
        if (fragment.totalCount <= fragment.radioAdapter.getItemCount() || currentPage == 0) {
            fragment.radioAdapter.removeNullItems();
        } else {
            // Example: with totalCount 30 and 10 results held, onLoadMore(1) asks for page 2. Once
            // 30 are held, only the placeholders are removed.
            fragment.loadPage(currentPage + 1);
        }
    }

    @Override
    public void onMenuClick(final View view, final Radio radio, int position) {
        final MenuItem favoriteItem;
        final SearchFragment fragment = this.fragment;
        PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());

        // The menu listener is bound to this fragment and this radio, so its action applies to the
        // pressed row.
        popupMenu.setOnMenuItemClickListener(new SearchMenuListener(fragment, radio));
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

    /** A tapped suggestion is searched as if typed and sent with the search action. */
    @Override
    public final void onItemClick(View view, String suggestion, int position) {
        // The text is set first so the search action reads the suggestion from the box.
        fragment.edtSearch.setText(suggestion);
        fragment.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    public SearchRadioListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
    }
}
