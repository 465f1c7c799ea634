/*
 * Reads recent search strings once, at construction, from the "PREF_RECENT_SEARCH" preferences,
 * where they are stored as JSON in a SearchHistory shape. It shows them in reverse stored order,
 * one text row each. Each row's container gets an AdapterItemClickListener built from the adapter,
 * the string and its position. Later changes to the stored history are not picked up by an
 * existing adapter.
 */
package app.radio.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenrivik.allbanglafmradiobangladesh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter {
    public final SharedPreferences prefs;
    public OnSuggestionClickListener listener;
    public List<String> suggestions;

    public SuggestionAdapter(Context context) {
        prefs = context.getSharedPreferences("PREF_RECENT_SEARCH", Context.MODE_PRIVATE);
        suggestions = loadHistory();
        // Reversing in place puts the last stored entry at position 0.
        Collections.reverse(suggestions);
    }

    @Override
    public int getItemCount() {
        return this.suggestions.size();
    }

    public final List<String> loadHistory() {
        String json = this.prefs.getString("_SEARCH_HISTORY_KEY", "");
        // A missing key returns the "" default, which yields an empty list instead of parsing.
        if (json.equals("")) {
            return new ArrayList<>();
        }
        // Gson fills the items field from the JSON's "items" array. If that array is absent, items
        // is null and the reverse in the constructor would throw.
        return new Gson().fromJson(json, SearchHistory.class).items;
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RelativeLayout container;

        public SuggestionViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title);
            this.container = view.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);

        return new SuggestionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
        final String suggestion = this.suggestions.get(position);
        viewHolder.titleView.setText(suggestion);
        viewHolder.container.setOnClickListener(new AdapterItemClickListener(this, suggestion, position));

    }

    public interface OnSuggestionClickListener {
        void onItemClick(View view, String suggestion, int position);
    }

    /**
     * The JSON shape used for the stored history: a single "items" list of strings.
     */
    public static class SearchHistory implements Serializable {
        public List<String> items;

        public SearchHistory(List<String> items) {
            this.items = items;
        }
    }
}
