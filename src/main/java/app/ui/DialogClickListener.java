/*
 * Handles dialog button clicks for the main and splash screens by kind: 0 applies the chosen theme
 * and restarts, 1 and 3 stop playback and close, 2 and 4 go to the home screen, 5 cancels the
 * sleep timer, and any other kind closes the splash. Each case casts the target to its own type.
 * The kind must therefore match the constructor: the MainActivity constructor works only with
 * kinds 0 to 5, and the splash constructor always uses 6.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.ActivitySplash;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.services.RadioPlayerService;
import com.fenrivik.radio.utils.SleepTimeReceiver;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                // selectedTheme is compared with the localized theme names. A match saves index 0,
                // 1 or 2 for light, dark or primary, and sets the dark flag only for dark. If
                // nothing matches, no setting changes, but the activity still restarts.
                if (mainActivity.selectedTheme.equals(mainActivity.getResources().getString(R.string.theme_light))) {
                    mainActivity.themePref.saveTheme(0);
                    mainActivity.configStore.setDarkTheme(Boolean.FALSE);
                } else if (mainActivity.selectedTheme.equals(mainActivity.getResources().getString(R.string.theme_dark))) {
                    mainActivity.themePref.saveTheme(1);
                    mainActivity.configStore.setDarkTheme(Boolean.TRUE);
                } else if (mainActivity.selectedTheme.equals(mainActivity.getResources().getString(R.string.theme_primary))) {
                    mainActivity.themePref.saveTheme(2);
                    mainActivity.configStore.setDarkTheme(Boolean.FALSE);
                }
                // Finishing and starting the same intent recreates the screen. Passing 0, 0 turns
                // off the transition animation.
                mainActivity.finish();
                mainActivity.startActivity(mainActivity.getIntent());
                mainActivity.overridePendingTransition(0, 0);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                // The playing flag is cleared and the activity finished whether or not the service
                // is running.
                mainActivity.configStore.setPlaying(false);
                mainActivity.finish();
                // startService would create a stopped service. Sending the stop action only when
                // the service is already running avoids launching it just to stop it.
                if (mainActivity.isServiceRunning()) {
                    Intent intent = new Intent(mainActivity, RadioPlayerService.class);
                    intent.setAction("com.fenrivik.allbanglafmradiobangladesh.action.STOP");
                    mainActivity.startService(intent);
                    Log.d("RADIO_SERVICE", "Service Running");
                    return;
                }
                Log.d("RADIO_SERVICE", "Service Not Running");
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) target;
                Objects.requireNonNull(mainActivity);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // This sends the user to the home screen without finishing the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivity.startActivity(intent);
                return;
            }
            // Same steps as kind 1.
            case 3: {
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.configStore.setPlaying(false);
                mainActivity.finish();
                if (mainActivity.isServiceRunning()) {
                    Intent intent = new Intent(mainActivity, RadioPlayerService.class);
                    intent.setAction("com.fenrivik.allbanglafmradiobangladesh.action.STOP");
                    mainActivity.startService(intent);
                    Log.d("RADIO_SERVICE", "Service Running");
                    return;
                }
                Log.d("RADIO_SERVICE", "Service Not Running");
                return;
            }
            // Same steps as kind 2.
            case 4: {
                MainActivity mainActivity = (MainActivity) target;
                Objects.requireNonNull(mainActivity);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivity.startActivity(intent);
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) target;
                Objects.requireNonNull(mainActivity);
                Intent intent = new Intent(mainActivity, SleepTimeReceiver.class);
                // The PendingIntent is rebuilt with the same receiver and the stored sleepTimeID
                // as its request code, so it can match the one scheduled earlier. A missing ID
                // falls back to 0.
                PendingIntent broadcast = PendingIntent.getBroadcast(mainActivity, mainActivity.configStore.preferences.getInt("sleepTimeID", 0), intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager alarmManager = (AlarmManager) mainActivity.getSystemService(Context.ALARM_SERVICE);
                // Both the PendingIntent and any alarm holding it are cancelled. The stored timer
                // is then reset to off, with zero time and ID.
                broadcast.cancel();
                alarmManager.cancel(broadcast);
                mainActivity.configStore.setSleepTime(Boolean.FALSE, 0L, 0);
                return;
            }
            default:
                ((ActivitySplash) target).finish();
                return;
        }
    }

    public DialogClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.target = mainActivity;
    }

    /**
     * Fixes the kind at 6, which only the default branch handles.
     */
    public DialogClickListener(ActivitySplash activitySplash) {
        this.kind = 6;
        this.target = activitySplash;
    }
}
