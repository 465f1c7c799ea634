/*
 * Turns the seek bar's minute count into an exact wake-up alarm for the sleep timer. It formats
 * the minutes as HH:MM and parses that text back into a delay. It then stores the trigger time and
 * a random request code in the config store and schedules a one-shot broadcast to the sleep-time
 * receiver.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.Toast;

import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.utils.SleepTimeReceiver;

import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SleepTimerClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final SeekBar seekBar;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        SeekBar seekBar = this.seekBar;
        // The progress is in minutes; format it as HH:MM.
        String hours = String.valueOf(seekBar.getProgress() / 60);
        String minutes = String.valueOf(seekBar.getProgress() % 60);
        // Single digits are zero-padded, so 5 minutes gives "00:05", and hours of 100 or more keep
        // all their digits.
        String selectedTime = (hours.length() == 1 ? "0" + hours : hours) + ":" + (minutes.length() == 1 ? "0" + minutes : minutes);
        // Throws NullPointerException before any timer is stored if sleepTimeUnit is null.
        Objects.requireNonNull(mainActivity.sleepTimeUnit);
        // The text holds no backslash, so the second pattern is used, and its unescaped dot
        // matches the colon. For example, 90 minutes gives "01:30", groups 1 and 30, and a delay
        // of 5,400,000 ms.
        Matcher matcher = Pattern.compile(selectedTime.contains("\\:") ? "(\\d+):(\\d+)" : "(\\d+).(\\d+)").matcher(selectedTime);
        // Hours are multiplied as long values. The minutes term stays in int, which is enough
        // because it is always below 60 here. A failed match gives a delay of 0.
        long delay = matcher.matches()
                ? Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L
                + Integer.parseInt(matcher.group(2)) * 60 * 1000 : 0L;
        long triggerAt = System.currentTimeMillis() + delay;
        // A random code from 0 to 99 is saved with the trigger time, so the scheduled broadcast
        // can later be matched by this code.
        int requestCode = new Random().nextInt(100);
        mainActivity.configStore.setSleepTime(Boolean.TRUE, triggerAt, requestCode);
        Intent intent = new Intent(this.activity, SleepTimeReceiver.class);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.activity.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes a wall-clock time, which matches currentTimeMillis() above; a zero
        // delay fires right away.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, broadcast);
        // The toast shows the same HH:MM text that was parsed for the delay.
        Toast.makeText(this.activity, "Timer set successfully for " + selectedTime, Toast.LENGTH_SHORT).show();
    }

    public SleepTimerClickListener(MainActivity mainActivity, SeekBar seekBar) {
        this.activity = mainActivity;
        this.seekBar = seekBar;
    }
}
