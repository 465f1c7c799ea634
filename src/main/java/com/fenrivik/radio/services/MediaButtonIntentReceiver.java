/*
 * Turns a media button press into a play/pause toggle for RadioPlayerService. Only
 * ACTION_MEDIA_BUTTON intents that carry a key event go further. Only the key-down half of a
 * press, while a service instance exists, starts the service with the toggle action.
 */
package com.fenrivik.radio.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    public MediaButtonIntentReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Received!", Toast.LENGTH_SHORT).show();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && RadioPlayerService.getInstance() != null) {
            Intent serviceIntent = new Intent(context, RadioPlayerService.class);
            serviceIntent.setAction("com.fenrivik.allbanglafmradiobangladesh.action.TOGGLE_PLAYPAUSE");
            context.startService(serviceIntent);
        }
        // Reached for both key-down and key-up, so lower-priority receivers of the ordered
        // broadcast do not also get this press.
        abortBroadcast();
    }
}
