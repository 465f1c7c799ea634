package app.radio.ui;

import android.widget.Toast;

import com.fenrivik.radio.callbacks.CallbackSocial;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialCallback implements Callback<CallbackSocial> {
    public final SocialFragment owner;

    public SocialCallback(SocialFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<CallbackSocial> call, Response<CallbackSocial> response) {
        CallbackSocial resp = response.body();
        // A null body or any status other than "ok" counts as a failure.
        if (resp != null && resp.status.equals("ok")) {
                // The adapter's list is replaced with the response list, not appended to.
                owner.socialAdapter.socials = resp.social;
                owner.socialAdapter.notifyDataSetChanged();
                owner.setRefreshing(false);
                if (resp.social.size() == 0) owner.showEmptyView(true);
            } else {
            SocialFragment.handleFailure(owner);
        }
    }

    @Override
    public void onFailure(Call<CallbackSocial> call, Throwable t) {
        // A cancelled call, for example one cancelled by a refresh, skips the failed view and the
        // toast; a failure that comes after the dialog closed shows no toast.
        if (!call.isCanceled()) {
            SocialFragment.handleFailure(owner);
            if (owner.getActivity() != null) Toast.makeText(owner.getActivity(), t + "", Toast.LENGTH_SHORT).show();
        }
    }
}
