/*
 * Receives the home feed and fills the fragment: the categories go into the list its
 * CategoryAdapter already shows, and each radio section gets a fresh RadioAdapter. Each section's
 * adapter gets its own HomeCallback holding that section's radios, which turns a tap into a new
 * playback queue and a play request to MainActivity. A cancelled call or a detached fragment ends
 * the callbacks without touching views.
 */
package app.radio.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackHome;
import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

import app.radio.adapters.RadioAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.PlaybackQueue;

/**
 * Shows the home feed in a {@link PlayerFragment}: the categories in its CategoryAdapter and the
 * featured, recent and random radios each in a RadioAdapter. Built with a section's radios, it is
 * that section's tap listener instead.
 */
public class HomeCallback implements Callback<CallbackHome>, RadioAdapter.OnItemClickListener {
    public final PlayerFragment fragment;
    /**
     * Null in the feed callback; in a section listener it is the same list given to that section's
     * adapter, so a tap's position indexes it.
     */
    public final ArrayList<Radio> radios;

    public HomeCallback(PlayerFragment fragment) {
        this.fragment = fragment;
        this.radios = null;
    }

    public HomeCallback(PlayerFragment fragment, ArrayList<Radio> radios) {
        this.fragment = fragment;
        this.radios = radios;
    }

    @Override
    public void onResponse(Call<CallbackHome> call, Response<CallbackHome> response) {
        // A screen already left shows nothing.
        if (!fragment.isAdded()) return;
        CallbackHome resp = response.body();
        // A null body or a status other than "ok" is handled like a network failure.
        if (resp != null && resp.status.equals("ok")) {
            // Clearing and refilling keeps the list instance CategoryAdapter holds, so one notify
            // is enough; assigning a new list would leave the adapter showing the old one.
            fragment.categories.clear();
            fragment.categories.addAll(resp.categories);
            fragment.categoryAdapter.notifyDataSetChanged();
            // Each load, a retry included, builds new adapters and listeners for the three
            // sections, replacing the earlier ones.
            showRadios(R.id.recycler_featured, resp.featured);
            showRadios(R.id.recycler_recent, resp.recent);
            showRadios(R.id.recycler_random, resp.random);
            fragment.showFailed(false);
        } else {
            fragment.showFailed(true);
        }
    }

    @Override
    public void onFailure(Call<CallbackHome> call, Throwable t) {
        // A cancel from PlayerFragment.onDestroy also arrives here and is skipped.
        if (!call.isCanceled() && fragment.isAdded()) fragment.showFailed(true);
    }

    /** One column, as in the radio list: RadioAdapter needs a staggered layout manager. */
    public void showRadios(int recyclerId, ArrayList<Radio> items) {
        RecyclerView recyclerView = fragment.view.findViewById(recyclerId);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        RadioAdapter adapter = new RadioAdapter(fragment.getActivity(), recyclerView, items);
        adapter.itemClickListener = new HomeCallback(fragment, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, Radio radio, int position) {
        // The queue rule of the radio list: the tapped section becomes the queue.
        PlaybackQueue.radios.clear();
        PlaybackQueue.radios.addAll(radios);
        PlaybackQueue.position = position;
        ((MainActivity) fragment.getActivity()).playRadio(radio);
    }
}
