package app.radio.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.Radio;

import radio.dao.RadioEntity;

/**
 * Popup menu of a search result. The favourite item sets or unsets the radio in radioDao, as the
 * title stored in mCharSequenceTitle offers.
 */
public final class SearchMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchFragment fragment;
    public final Radio radio;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SearchFragment fragment = this.fragment;
        if (menuItem.getItemId() != R.id.menu_context_favorite) {
            return false;
        }
        if (fragment.mCharSequenceTitle.toString().equals(fragment.getString(R.string.option_set_favorite))) {
            fragment.radioDao.insert(RadioEntity.fromRadio(radio));
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
        } else {
            fragment.radioDao.deleteById(radio.radio_id);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    public SearchMenuListener(SearchFragment fragment, Radio radio) {
        this.fragment = fragment;
        this.radio = radio;
    }
}
