/*
 * Builds the search dialog: one RadioAdapter for results with SearchRadioListener kinds 0 to 2 for
 * tap, menu and load more, a SuggestionAdapter for the history with kind 3, and
 * ActionClickListener kinds 0 to 3 for the buttons. loadPage sends the query for one page and
 * stores it in the history on page 1; its callback appends results, or records failedPage and
 * shows the failed view. showEmpty and showFailedView both toggle the result list, so the last one
 * called decides whether it shows.
 */
package app.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.callbacks.CallbackRadio;
import com.fenrivik.radio.database.dao.AppDatabase;
import com.fenrivik.radio.models.Radio;
import com.fenrivik.radio.rests.RestAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.radio.adapters.RadioAdapter;
import app.radio.adapters.SuggestionAdapter;
import prefs.AdConfig;
import prefs.ConfigStore;
import radio.dao.RadioDao;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search screen: the query goes out with the keyboard's search action, results come in pages of
 * 1000, and every searched query is kept in the history shown under the field (newest first).
 */
public class SearchFragment extends DialogFragment {

    public View rootView;
    public EditText edtSearch;
    public View historyView;
    public SuggestionAdapter suggestionAdapter;
    public RadioAdapter radioAdapter;
    public RecyclerView recyclerView;
    public View progressBar;
    /**
     * The list handed to radioAdapter; loadPage decides the empty view from this list's size after
     * appendRadios.
     */
    public ArrayList<Radio> items = new ArrayList<>();
    public AdConfig adConfig;
    public ConfigStore prefStore;
    public RadioDao radioDao;
    /**
     * count_total of the latest successful response, overwritten by every page.
     */
    public int totalCount = 0;
    /**
     * Page of the last failed request, kept for the retry; 0 until a request fails.
     */
    public int failedPage = 0;
    /**
     * Null until other code stores the popup's title; toggleFavorite reads it on a menu click and
     * throws on null.
     */
    public CharSequence favoriteMenuTitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        radioDao = AppDatabase.getInstance(getContext()).radioDao();
        adConfig = new AdConfig(getActivity());
        prefStore = new ConfigStore(getActivity());
        edtSearch = rootView.findViewById(R.id.edt_search);
        historyView = rootView.findViewById(R.id.lyt_history);
        progressBar = rootView.findViewById(R.id.progressBar);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        // One column; RadioAdapter gets a staggered layout manager here as in the other radio
        // lists.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        radioAdapter = new RadioAdapter(getActivity(), recyclerView, items);
        recyclerView.setAdapter(radioAdapter);
        recyclerView.addOnScrollListener(new RadioScrollListener(this));
        radioAdapter.itemClickListener = new SearchRadioListener(this, 0);
        radioAdapter.menuClickListener = new SearchRadioListener(this, 1);
        radioAdapter.loadMoreListener = new SearchRadioListener(this, 2);

        RecyclerView recyclerSuggestion = rootView.findViewById(R.id.recyclerSuggestion);
        recyclerSuggestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestionAdapter = new SuggestionAdapter(getActivity());
        suggestionAdapter.listener = new SearchRadioListener(this, 3);
        recyclerSuggestion.setAdapter(suggestionAdapter);

        edtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        edtSearch.setOnTouchListener(new SoftInputTouchListener(this));
        rootView.findViewById(R.id.btn_clear_history).setOnClickListener(new ActionClickListener(this, 0));
        rootView.findViewById(R.id.btn_clear).setOnClickListener(new ActionClickListener(this, 1));
        rootView.findViewById(R.id.btn_close).setOnClickListener(new ActionClickListener(this, 2));
        rootView.findViewById(R.id.failed_retry).setOnClickListener(new ActionClickListener(this, 3));
        return rootView;
    }

    /**
     * Requests one page of results for the text in the field. Page 1 first stores the query in the
     * history (moved to the newest place if already there) and shows the history again.
     */
    public final void loadPage(final int page) {
        // Read from the field on every call, so a later page uses whatever text the field holds
        // then, not the text of page 1.
        String query = edtSearch.getText().toString();
        showFailedView(false);
        showEmpty(false);
        if (page == 1) {
            List<String> history = suggestionAdapter.loadHistory();
            // Remove then add moves a repeat to the end: [a, b, c] with query b becomes [a, c, b].
            // The list is stored oldest first and showSuggestions reverses it; an empty field is
            // stored like any other text.
            history.remove(query);
            history.add(query);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // showSuggestions call below already sees the new entry when loadHistory reads these
            // preferences.
            suggestionAdapter.prefs.edit().putString("_SEARCH_HISTORY_KEY", new Gson().toJson(new SuggestionAdapter.SearchHistory(history))).apply();
            showSuggestions();
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Later pages call showLoadMore on the adapter and leave the progress bar hidden.
            radioAdapter.showLoadMore();
        }
        // 1000 results per page; the callback captures page so a failure can record it.
        RestAdapter.createAPI(prefStore.getBaseUrl()).getSearchResults(query, page, 1000, "YOUR_API_KEY").enqueue(new Callback<CallbackRadio>() {
            @Override
            public void onResponse(Call<CallbackRadio> call, Response<CallbackRadio> response) {
                CallbackRadio resp = response.body();
                // A missing body or a status other than ok goes through onFailure with a null
                // throwable, so both paths share the cleanup and t may be null there.
                if (resp == null || !resp.status.equals("ok")) {
                    onFailure(call, null);
                    return;
                }
                totalCount = resp.count_total;
                radioAdapter.appendRadios(resp.posts);
                progressBar.setVisibility(View.GONE);
                // Checked after the append, so a later page that comes back empty leaves earlier
                // results in place; only an empty list overall shows the no-result view.
                if (items.size() == 0) showEmpty(true);
            }

            @Override
            public void onFailure(Call<CallbackRadio> call, Throwable t) {
                // The page is kept for the retry button.
                failedPage = page;
                radioAdapter.removeNullItems();
                progressBar.setVisibility(View.GONE);
                showFailedView(true);
            }
        });
    }

    /** Shows the no-result view in place of the list, or the list again. */
    public final void showEmpty(boolean show) {
        rootView.findViewById(R.id.lyt_no_item).setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) rootView.findViewById(R.id.no_item_message)).setText(R.string.no_data_found);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public final void showFailedView(boolean show) {
        rootView.findViewById(R.id.lyt_failed).setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(R.string.failed_text);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Reloads the stored history, newest first, and shows it. */
    public final void showSuggestions() {
        // loadHistory's list is reversed in place before the notify, so position 0 is the newest
        // query.
        suggestionAdapter.suggestions = suggestionAdapter.loadHistory();
        Collections.reverse(suggestionAdapter.suggestions);
        suggestionAdapter.notifyDataSetChanged();
        historyView.setVisibility(View.VISIBLE);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
