/*
 * Scroll listener that only passes state changes to the default handler; it does not keep the
 * fragment argument.
 */
package app.radio.ui;

import androidx.recyclerview.widget.RecyclerView;

public class RadioScrollListener extends RecyclerView.OnScrollListener {

    public RadioScrollListener(SearchFragment fragment) {}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }
}
