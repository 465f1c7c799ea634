/*
 * Builds the dialog's list with an empty SocialAdapter, hooks SocialRefreshListener kind 0 to item
 * taps and kind 1 to pull-to-refresh and DelayedClickListener kinds 0 and 1 to close and retry,
 * then starts loadSocial. loadSocial resets the status views and posts SocialLoadRunnable;
 * handleFailure is the failure end, stopping the spinner and showing the failed view.
 */
package app.radio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.callbacks.CallbackSocial;

import java.util.ArrayList;

import app.radio.adapters.SocialAdapter;
import prefs.ConfigStore;
import retrofit2.Call;

/**
 * Dialog listing the social links from the API, with pull-to-refresh and a failed view whose retry
 * loads the list again.
 */
public class SocialFragment extends DialogFragment {

    public View rootView;
    public SocialAdapter socialAdapter;
    /**
     * Not assigned in this file; it stays null unless other code stores the request here.
     */
    public Call<CallbackSocial> call = null;
    public ConfigStore urlProvider;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social, container, false);
        urlProvider = new ConfigStore(getActivity());
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        socialAdapter = new SocialAdapter(getActivity(), new ArrayList<>());
        socialAdapter.listener = new SocialRefreshListener(this, 0);
        recyclerView.setAdapter(socialAdapter);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SocialRefreshListener(this, 1));
        rootView.findViewById(R.id.btn_close).setOnClickListener(new DelayedClickListener(this, 0));
        rootView.findViewById(R.id.failed_retry).setOnClickListener(new DelayedClickListener(this, 1));
        // Runs after swipeRefresh is assigned, since loadSocial calls setRefreshing on it.
        loadSocial();
        return rootView;
    }

    /** Hides the failed and empty views and requests the list 100 ms later on the main looper. */
    public final void loadSocial() {
        rootView.findViewById(R.id.lyt_failed).setVisibility(View.GONE);
        showEmptyView(false);
        setRefreshing(true);
        // The spinner stays on until the request ends; handleFailure turns it off on failure.
        new Handler(Looper.getMainLooper()).postDelayed(new SocialLoadRunnable(this, 0), 100);
    }

    public final void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public final void showEmptyView(boolean show) {
        rootView.findViewById(R.id.lyt_no_item).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Static and taking the fragment; it leaves the list and the empty view as they are.
     */
    public static void handleFailure(SocialFragment fragment) {
        fragment.setRefreshing(false);
        fragment.rootView.findViewById(R.id.lyt_failed).setVisibility(View.VISIBLE);
    }
}
