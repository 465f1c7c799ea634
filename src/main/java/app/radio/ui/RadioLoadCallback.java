package app.radio.ui;

import android.widget.Toast;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackRadio;
import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.PlaybackQueue;

/**
 * Retrofit callback for one page request. page is the page number passed back to handleFailure on
 * error.
 */
public class RadioLoadCallback implements Callback<CallbackRadio> {
    public final int page;
    public final RadioFragment fragment;

    @Override
    public void onResponse(Call<CallbackRadio> call, Response<CallbackRadio> response) {
        CallbackRadio resp = response.body();
        // A null body or a status other than "ok" is handled the same way as a network failure.
        if (resp != null && resp.status.equals("ok")) {
            fragment.totalCount = resp.count_total;
            ArrayList<Radio> radios = resp.posts;
            fragment.radioAdapter.appendRadios(radios);

            fragment.setLoading(false);

            // Any page that returns zero posts shows the empty view, not only the first page.
            if (radios.size() == 0) {
                fragment.showEmpty(true);
            }

            // Seeds the shared queue only while it is empty, and gives its first radio to the
            // activity.
            if (PlaybackQueue.radios.size() == 0 && radios.size() > 0) {
                PlaybackQueue.radios.addAll(radios);
                ((MainActivity) fragment.getActivity()).setInitialRadio(PlaybackQueue.radios.get(0));
            }
        } else {
            // failed response
            RadioFragment.handleFailure(fragment,page);
        }
    }

    @Override
    public void onFailure(Call<CallbackRadio> call, Throwable t) {
        // Cancelled calls, from a refresh or from onDestroy(), neither put the screen into the error
        // state nor show the toast.
        if (!call.isCanceled()) {
            RadioFragment.handleFailure(fragment,page);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.failed_text), Toast.LENGTH_SHORT).show();
        }
    }

    public RadioLoadCallback(RadioFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }
}
