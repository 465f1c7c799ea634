package app.radio.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.Radio;

import radio.dao.RadioEntity;

/**
 * The radio popup of {@link RadioFragment}. Its favourite item does what the title stored in mCharSequenceTitle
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
        if (item.getItemId() != R.id.menu_context_favorite) {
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
}
