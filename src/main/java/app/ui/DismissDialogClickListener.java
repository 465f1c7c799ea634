/*
 * A single shared, stateless listener that dismisses whichever dialog was clicked, no matter which
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener instance = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
