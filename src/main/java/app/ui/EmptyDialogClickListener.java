/*
 * Click handler for a NewsSourceActivity dialog button; the click itself does nothing, and the
 * dialog closes by default.
 */
package app.ui;

import android.content.DialogInterface;

import com.fenrivik.radio.activities.NewsSourceActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(NewsSourceActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
