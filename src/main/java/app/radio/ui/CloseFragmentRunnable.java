package app.radio.ui;

import androidx.fragment.app.FragmentManager;

import com.fenrivik.radio.activities.MainActivity;

/**
 * Deferred action for {@link CategoryDetailFragment}. Kind 0 hands over to the activity,
 * any other kind pops the back stack and dismisses the dialog.
 */
public final class CloseFragmentRunnable implements Runnable {

    public final int kind;
    public final CategoryDetailFragment owner;

    public CloseFragmentRunnable(CategoryDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 needs the host activity to be a MainActivity. The other kinds work with any host
        // activity.
        switch (kind) {
            case 0:
                if (owner.getActivity() != null) {
                    ((MainActivity) owner.getActivity()).handleDetailAction();
                }   break;
            // The back stack is popped only when the fragment is attached and has at least one
            // entry. dismiss is called in either case.
            default:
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
