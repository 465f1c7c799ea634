/*
 * Menu listener for one search result's popup; it keeps the fragment and the radio and defers to
 * the shared favourite toggle.
 */
package app.radio.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.fenrivik.radio.models.Radio;

/**
 * Popup menu of a search result. The favourite item sets or unsets the radio in radioDao, as the
 * title stored in favoriteMenuTitle offers.
 */
public final class SearchMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchFragment fragment;
    public final Radio radio;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Reads radioDao and favoriteMenuTitle from the fragment at click time.
        return RadioMenuListener.toggleFavorite(fragment, fragment.radioDao, fragment.favoriteMenuTitle, radio, menuItem);
    }

    public SearchMenuListener(SearchFragment fragment, Radio radio) {
        this.fragment = fragment;
        this.radio = radio;
    }
}
