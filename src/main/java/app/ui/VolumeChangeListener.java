/*
 * Moves the music stream volume to follow the volume popup's seek bar; each step is one volume
 * index, because the bar's max is the stream's highest index.
 */
package app.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.fenrivik.radio.activities.MainActivity;

public class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;

    public VolumeChangeListener(MainActivity activity, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flag 0 asks for no system volume panel and no sound, and fromUser is not checked, so
        // programmatic progress changes set the volume too.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
