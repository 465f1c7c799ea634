/*
 * Menu listener for one radio's popup on the category screen; it keeps the fragment and the radio
 * and hands the click to the shared favourite toggle.
 */
package app.radio.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.fenrivik.radio.models.Radio;

/**
 * The radio popup of {@link CategoryDetailFragment}. Its favourite item does what the title stored in favoriteMenuTitle
 * says: "set" inserts the radio into favoriteDao, "unset" deletes it.
 */
public final class CategoryDetailMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CategoryDetailFragment fragment;
    public final Radio radio;

    public CategoryDetailMenuListener(CategoryDetailFragment fragment, Radio radio) {
        this.fragment = fragment;
        this.radio = radio;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // favoriteMenuTitle is read at click time, not when the listener is built, so it has to be
        // stored before the menu opens; a null title throws in toggleFavorite.
        return RadioMenuListener.toggleFavorite(fragment, fragment.favoriteDao, fragment.favoriteMenuTitle, radio, item);
    }
}
