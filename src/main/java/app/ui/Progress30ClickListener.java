/*
 * Preset button for the sleep timer picker: a click moves the seek bar to 30, which the label
 * shows as minutes.
 */
package app.ui;

import android.view.View;
import android.widget.SeekBar;

import com.fenrivik.radio.activities.MainActivity;

public class Progress30ClickListener implements View.OnClickListener {
	public final SeekBar seekBar;

	public Progress30ClickListener(MainActivity activity, SeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v) {
		seekBar.setProgress(30);
	}
}
