/*
 * Runnable that performs one search-screen step chosen by kind, run after the delay posted by
 * ActionClickListener: 0 closes the search screen, 1 wipes the suggestion history, and 2 or any
 * other value empties the search box.
 */
package app.radio.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Collections;

import app.radio.adapters.SuggestionAdapter;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final SearchFragment fragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // fragmentManager.popBackStack() runs only when there is an activity and a non-empty back
                // stack. dismiss and hideKeyboard run in every case.
                if (fragment.getActivity() != null) {
                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    }
                }
                fragment.dismiss();
                SearchFragment.hideKeyboard(fragment.getActivity());
                return;
            case 1:
                // Clearing comes first so that the following loadHistory runs after the
                // preferences are emptied.
                fragment.suggestionAdapter.prefs.edit().clear().apply();
                SuggestionAdapter adapter = fragment.suggestionAdapter;
                List<String> history = adapter.loadHistory();
                adapter.suggestions = history;
                // history is the same list object the adapter now holds, so reversing it here
                // reverses what the adapter shows, and notifyDataSetChanged then redraws it.
                Collections.reverse(history);
                adapter.notifyDataSetChanged();
                fragment.historyView.setVisibility(View.GONE);

                return;
            default:
                // Kind 2 and any unknown kind end up here.
                this.fragment.edtSearch.setText("");

        }
    }

    public DelayedAction(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
