/*
 * Builds the home screen's view, attaches a horizontal CategoryAdapter over its own categories
 * list, and posts ActionRunnable to start the feed request. HomeCallback later refills that list
 * and the radio sections through the public view, categories and categoryAdapter fields, and calls
 * showFailed to switch between content and the failed view. Retry posts the same runnable again,
 * and onDestroy cancels the request stored in call.
 */
package app.radio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.callbacks.CallbackHome;
import com.fenrivik.radio.models.Category;

import java.util.ArrayList;

import app.core.ActionRunnable;
import app.core.ResultRunnable;
import app.radio.adapters.CategoryAdapter;
import app.ui.ViewClickListener;
import prefs.ConfigStore;
import retrofit2.Call;

/**
 * The home screen: the backend's home feed, its categories and radio sections, which HomeCallback
 * shows. ActionRunnable kind 16 makes the request; a failed load shows the retry view.
 */
public class PlayerFragment extends Fragment {

    /**
     * The inflated layout; showFailed and HomeCallback look up their views in it, so it must be
     * set before either runs.
     */
    public View view;
    public ConfigStore sharedPref;
    public Call<CallbackHome> call = null;
    /**
     * Shared with CategoryAdapter; it is refilled in place and never reassigned in this code.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragment_player, viewGroup, false);
        sharedPref = new ConfigStore(getActivity());

        RecyclerView categoryView = view.findViewById(R.id.recycler_category);
        categoryView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter(this, categories);
        categoryView.setAdapter(categoryAdapter);

        view.findViewById(R.id.failed_retry).setOnClickListener(new ViewClickListener(this));
        // Posted rather than run here, so the request starts after onCreateView has returned.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled call's onFailure leaves the views alone.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /** The retry button: hides the failed view and requests the feed again. */
    public void onButtonClicked() {
        // showFailed(false) also hides the progress bar, so the bar is shown after it; the reverse
        // order would leave it hidden during the reload.
        showFailed(false);
        view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this));
    }

    /** A category tap: ResultRunnable kind 11 opens CategoryDetailFragment for it. */
    public void openCategory(Category category) {
        // Posted to the main looper, so the open runs after the current click has finished.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(this, category));
    }

    /** Swaps the feed for the failed view; either way the progress ends. */
    public void showFailed(boolean show) {
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        view.findViewById(R.id.lyt_failed).setVisibility(show ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lyt_content).setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
