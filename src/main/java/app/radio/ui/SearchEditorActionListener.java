/*
 * Handles the keyboard search action on the search screen. An empty box gives a hint; otherwise a
 * fresh search starts from page 1.
 */
package app.radio.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivik.allbanglafmradiobangladesh.R;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other editor actions than search are not consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Only an exactly empty string counts as empty, so a query of spaces is searched.
        if (fragment.edtSearch.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_search_input), Toast.LENGTH_SHORT).show();
            SearchFragment.hideKeyboard(fragment.getActivity());
            fragment.showEmpty(false);
        } else {
            // Old results are cleared before page 1 loads so the new results do not append to
            // them. The history view is then shown.
            fragment.radioAdapter.clearRadios();
            SearchFragment.hideKeyboard(fragment.getActivity());
            fragment.loadPage(1);
            fragment.historyView.setVisibility(View.VISIBLE);
        }
        return true;

    }

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
