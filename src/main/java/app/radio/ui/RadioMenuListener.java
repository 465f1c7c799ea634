/*
 * Menu listener for a radio's popup on the radio list, and home of toggleFavorite, which the
 * category and search popups call with their own dao and stored title.
 */
package app.radio.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.Radio;

import radio.dao.RadioDao;
import radio.dao.RadioEntity;

/**
 * The radio popup of {@link RadioFragment}. Its favourite item does what the title stored in favoriteMenuTitle
 * says: "set" inserts the radio into radioDao, "unset" deletes it.
 */
public final class RadioMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final RadioFragment fragment;
    public final Radio radio;

    public RadioMenuListener(RadioFragment fragment, Radio radio) {
        this.fragment = fragment;
        this.radio = radio;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return toggleFavorite(fragment, fragment.radioDao, fragment.favoriteMenuTitle, radio, item);
    }

    /** The favourite item of every list's popup: "set" inserts the radio into dao, "unset" deletes it. */
    static boolean toggleFavorite(Fragment fragment, RadioDao dao, CharSequence title, Radio radio, MenuItem item) {
        // Any other item returns false, leaving it to the menu's default handling.
        if (item.getItemId() != R.id.menu_context_favorite) {
            return false;
        }
        // Compares the stored title with the localized set-favourite string; any other text, not
        // only the unset text, deletes by radio_id. A null title throws here.
        if (title.toString().equals(fragment.getString(R.string.option_set_favorite))) {
            dao.insert(RadioEntity.fromRadio(radio));
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
        } else {
            dao.deleteById(radio.radio_id);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
        }
        // True marks the click as handled in both branches.
        return true;
    }
}
