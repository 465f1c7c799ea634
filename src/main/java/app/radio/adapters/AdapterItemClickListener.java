/*
 * One click listener shared by two adapters: the constructor chosen fixes kind, and onClick casts
 * target and item back by that kind and calls that adapter's listener with the view, the item and
 * the position.
 */
package app.radio.adapters;

import android.view.View;

import com.fenrivik.radio.models.Social;

/**
 * Row click of SuggestionAdapter (kind 0) or SocialAdapter (kind 1): hands the row's item to the
 * adapter's listener.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;
    /**
     * The row index as given when the listener was built; onClick passes it on without reading the
     * adapter again.
     */
    public final int position;

    public AdapterItemClickListener(SuggestionAdapter adapter, String suggestion, int position) {
        this.kind = 0;
        this.target = adapter;
        this.item = suggestion;
        this.position = position;
    }

    public AdapterItemClickListener(SocialAdapter adapter, Social social, int position) {
        this.kind = 1;
        this.target = adapter;
        this.item = social;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only the constructors set kind, to 0 or 1, so the default branch always holds a
        // SocialAdapter and a Social.
        switch (this.kind) {
            case 0:
                ((SuggestionAdapter) this.target).listener.onItemClick(view, (String) this.item, this.position);
                return;
            default:
                ((SocialAdapter) this.target).listener.onItemClick(view, (Social) this.item, this.position);
        }
    }
}
