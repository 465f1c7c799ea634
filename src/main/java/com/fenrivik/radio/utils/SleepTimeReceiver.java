/*
 * Runs when the sleep alarm fires. STOP is sent only while an instance is live, so no service is
 * started just to be stopped, and the stored timer is then reset to off with zero time.
 */
package com.fenrivik.radio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrivik.radio.services.RadioPlayerService;

import prefs.ConfigStore;

/**
 * The sleep timer's alarm: stops playback (only while the service runs, as the exit dialog does)
 * and clears the stored timer.
 */
public class SleepTimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (RadioPlayerService.getInstance() != null) {
            Intent stop = new Intent(context, RadioPlayerService.class);
            stop.setAction("com.fenrivik.allbanglafmradiobangladesh.action.STOP");
            context.startService(stop);
        }
        new ConfigStore(context).setSleepTime(Boolean.FALSE, 0L, 0);
    }
}
