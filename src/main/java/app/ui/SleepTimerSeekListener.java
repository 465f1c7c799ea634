/*
 * Keeps the sleep timer picker's label in step with its seek bar, writing the progress followed by
 * the min string. The touch callbacks do nothing.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;

public class SleepTimerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView textView;

    public SleepTimerSeekListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for drags and for setProgress calls from the preset buttons, so pressing the
        // 30 preset shows 30 and the min string.
        textView.setText(progress + " " + activity.getString(R.string.min));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
