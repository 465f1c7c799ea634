package app.radio.ui;

import androidx.fragment.app.FragmentManager;

import com.fenrivik.radio.rests.RestAdapter;

/**
 * Deferred action for {@link SocialFragment}. Kind 0 requests the social list from the API,
 * any other kind pops the back stack and dismisses the dialog.
 */
public final class SocialLoadRunnable implements Runnable {

    public final int kind;
    public final SocialFragment owner;

    public SocialLoadRunnable(SocialFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 only starts the request. The response is handled by SocialCallback.
        switch (kind) {
            case 0:
                SocialFragment fragment = owner;
                // The call is stored on the fragment so that a refresh can cancel it before a new
                // one starts.
                fragment.call = RestAdapter.createAPI(fragment.urlProvider.getBaseUrl()).getSocial("YOUR_API_KEY");
                fragment.call.enqueue(new SocialCallback(fragment));
                break;
            default:
                // The back stack is popped only when the fragment is attached and has at least one
                // entry. dismiss is called in either case.
                if (owner.getActivity() != null) {
                    FragmentManager fm = owner.getActivity().getSupportFragmentManager();
                    if (fm.getBackStackEntryCount() > 0) {
                        fm.popBackStack();
                    }
                }
                owner.dismiss();
                break;
        }
    }
}
