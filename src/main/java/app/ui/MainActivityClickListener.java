/*
 * A single click listener serves many MainActivity buttons, and the action code fixed at
 * construction chooses the branch in onClick. The branches open or close the sliding player panel,
 * build and place a volume popup, toggle a favourite, start playback, change station, open a sleep
 * timer dialog, or share the station. They read the shared static PlaybackQueue state (radios,
 * position, currentMode) and the activity's views, preferences and DAO at click time. Several
 * branches attach other listeners from this package, such as VolumeChangeListener,
 * SleepTimerSeekListener and the Progress preset buttons.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.models.Radio;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import utils.PlaybackQueue;
import app.playback.VolumePopupWindow;
import radio.dao.RadioEntity;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: codes 0 to 10 each have their own case, and any other value,
     * negative ones included, falls to the share branch.
     */
    public final int action;
    public final MainActivity activity;

    /**
     * The activity is kept so each branch can reach its views, preferences, DAO and playback
     * methods when the click happens.
     */
    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        switch (action) {
            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Action 0 opens the sliding player panel and action 1 closes it.
                activity.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case 1:
                activity.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case 2: {
                PopupWindow popupVolume;
                ImageView imgVolMax;
                ImageView imgVolMin;
                VerticalSeekBar seekBarVolume;
                AudioManager audioManager;
                // A new popup and layout are built on each click, so nothing from an earlier
                // volume popup is reused.
                popupVolume = new VolumePopupWindow(activity);
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.lyt_volume, null);

                imgVolMax = layout.findViewById(R.id.img_volume_max);
                imgVolMin = layout.findViewById(R.id.img_volume_min);

                // Both speaker icons are tinted black whatever the theme.
                imgVolMax.setColorFilter(Color.BLACK);
                imgVolMin.setColorFilter(Color.BLACK);
                seekBarVolume = layout.findViewById(R.id.seek_bar_volume);
                // The thumb and the track take the colours saved under the keys first and second,
                // falling back to colorPrimaryDark and colorPrimary when none is stored; SRC_IN
                // keeps each drawable's shape and replaces its colour.
                seekBarVolume.getThumb().setColorFilter(activity.sharedPref.preferences.getInt("first", androidx.core.content.ContextCompat.getColor(activity.sharedPref.context, R.color.colorPrimaryDark)), PorterDuff.Mode.SRC_IN);
                seekBarVolume.getProgressDrawable().setColorFilter(activity.sharedPref.preferences.getInt("second", androidx.core.content.ContextCompat.getColor(activity.sharedPref.context, R.color.colorPrimary)), PorterDuff.Mode.SRC_IN);

                audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int maxVolumeIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Max is set before progress so the bar's range matches the music stream's index
                // range and each step is one volume index; for example, max 15 and current 7 put
                // the thumb near the middle.
                seekBarVolume.setMax(maxVolumeIndex);
                seekBarVolume.setProgress(currentVolumeIndex);
                // The listener is attached only after setProgress, so filling in the current
                // volume does not write it back to the stream.
                seekBarVolume.setOnSeekBarChangeListener(new VolumeChangeListener(activity, audioManager));

                // Being focusable with a non-null background lets a touch outside the popup or the
                // back key close it.
                popupVolume.setFocusable(true);
                popupVolume.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                popupVolume.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupVolume.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupVolume.setContentView(layout);
                View anchor = activity.volumeButton;
                popupVolume.setClippingEnabled(true);
                int x, y;

                // The content has to be measured before the popup is shown, because the offsets
                // need its measured width and height, which read zero until measure runs; the
                // visible display frame sets the upper bound.
                View view = popupVolume.getContentView();
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);

                int rootWidth = rect.width();
                int rootHeight = rect.height();
                int menuWidthSpec = VolumePopupWindow.makeDropDownMeasureSpec(popupVolume.getWidth(), rootWidth);
                int menuHeightSpec = VolumePopupWindow.makeDropDownMeasureSpec(popupVolume.getHeight(), rootHeight);
                view.measure(menuWidthSpec, menuHeightSpec);
                int menuWidth = view.getMeasuredWidth();
                int menuHeight = view.getMeasuredHeight();
                int[] loc = new int[2];
                // The anchor's position is taken in window coordinates so that anchorBottom can be
                // compared with the frame height.
                anchor.getLocationInWindow(loc);
                int anchorTop = loc[1];
                int anchorBottom = anchorTop + anchor.getHeight();
                // Show the popup above the anchor, centered, and keep it inside the visible frame
                y = -(anchor.getHeight() + menuHeight);
                // For example, a 100 px button and a 300 px popup give x = 50 - 150 = -100, so the
                // popup extends equally past both sides.
                x = anchor.getWidth() / 2 - menuWidth / 2;
                // showAsDropDown places the popup below the anchor, so anchorBottom + y is the
                // popup's top: an anchor at top 300 with height 100 and a 600 px popup give y =
                // -700 and a top of -300, so y becomes -400 and the top sits at 0. A popup that
                // would pass the bottom of the frame is moved up until its bottom edge meets
                // rootHeight.
                if (anchorBottom + y < 0) {
                    y = -anchorBottom;
                } else if (anchorBottom + y + menuHeight > rootHeight) {
                    y = rootHeight - anchorBottom - menuHeight;
                }

                popupVolume.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
                break;
            }
            // Toggles the current station as a favourite, only while connected; offline the click
            // does nothing. PlaybackQueue.position must be a valid index into radios.
            case 3: {
                if (activity.connectionChecker.isConnected()) {
                    Radio radio = PlaybackQueue.radios.get(PlaybackQueue.position);
                    String radioId = PlaybackQueue.radios.get(PlaybackQueue.position).getRadio_id();
                    // A stored row for this id means the station is already a favourite, so the
                    // click deletes it and shows the outline star; otherwise an entity built from
                    // the Radio is inserted and the filled star is shown.
                    if (activity.favoritesDao.getById(radioId) != null) {
                        activity.favoritesDao.deleteById(radioId);
                        activity.favoriteButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_star_outline));
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.favoritesDao.insert(RadioEntity.fromRadio(radio));
                        activity.favoriteButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_star_white));
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Actions 4 and 5 behave identically: play, pause or resume the queue's current
            // position in its current mode, or show a toast when offline.
            case 4: {
                if (!activity.connectionChecker.isConnected()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    activity.playRadio(PlaybackQueue.position, PlaybackQueue.currentMode);
                }
                break;
            }
            case 5: {
                if (!activity.connectionChecker.isConnected()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    activity.playRadio(PlaybackQueue.position, PlaybackQueue.currentMode);
                }
                break;
            }
            case 6: {
                // Actions 6 and 7 both call changeRadio with true, and 8 and 9 both call it with
                // false; none of them checks the connection first.
                activity.changeRadio(Boolean.TRUE);
                break;
            }
            case 7: {
                activity.changeRadio(Boolean.TRUE);
                break;
            }
            case 8: {
                activity.changeRadio(Boolean.FALSE);
                break;
            }
            case 9: {
                activity.changeRadio(Boolean.FALSE);
                break;
            }
            case 10: {
                // The sleep timer state decides which dialog opens: a running timer shows its time
                // with a Stop button handled by DialogClickListener action 5, and otherwise a
                // picker for a new duration appears.
                if (activity.sharedPref.isSleepTimerOn()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.sleep_time));
                    View view = activity.getLayoutInflater().inflate(R.layout.lyt_dialog_time, null);
                    builder.setView(view);
                    TextView timeText = view.findViewById(R.id.txt_time);
                    builder.setNegativeButton(activity.getString(R.string.cancel), NoOpDialogClickListener.instance);
                    builder.setPositiveButton(activity.getString(R.string.stop), new DialogClickListener(activity, 5));
                    // The time text is filled from the saved timer time before the dialog is
                    // shown.
                    activity.updateTimerText(timeText, activity.sharedPref.getSleepTimerTime());
                    builder.show();
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.sleep_time));
                    View view = activity.getLayoutInflater().inflate(R.layout.lyt_dialog_select_time, null);
                    builder.setView(view);

                    TextView minutesText = view.findViewById(R.id.txt_minutes);
                    // The label starts at 1 min, and SleepTimerSeekListener rewrites it on each
                    // progress change.
                    minutesText.setText("1 " + activity.getString(R.string.min));
                    SeekBar seekBar = view.findViewById(R.id.seekBar);
                    seekBar.setOnSeekBarChangeListener(new SleepTimerSeekListener(activity, minutesText));

                    Button minutes5 = view.findViewById(R.id.minutes5);
                    Button minutes15 = view.findViewById(R.id.minutes15);
                    Button minutes30 = view.findViewById(R.id.minutes30);
                    Button minutes60 = view.findViewById(R.id.minutes60);

                    // The preset buttons only move the seek bar, so the label updates through the
                    // seek listener, and the Set handler receives the same bar.
                    minutes5.setOnClickListener(new Progress5ClickListener(activity, seekBar));
                    minutes15.setOnClickListener(new Progress15ClickListener(activity, seekBar));
                    minutes30.setOnClickListener(new Progress30ClickListener(activity, seekBar));
                    minutes60.setOnClickListener(new Progress60ClickListener(activity, seekBar));

                    builder.setPositiveButton(activity.getString(R.string.set), new SleepTimerClickListener(activity, seekBar));
                    builder.setNegativeButton(activity.getString(R.string.cancel), NoOpDialogClickListener.instance);
                    builder.create().show();
                }
                break;
            }
            default: {
                // Any other action shares the current station as plain text: the share text, the
                // station name, a line break, then the app name with a store link built from the
                // package name. An empty queue skips sharing, and a non-empty queue still needs a
                // valid position.
                if (PlaybackQueue.radios.size() > 0) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_radio_text) + " - " + PlaybackQueue.radios.get(PlaybackQueue.position).getRadio_name() + "\n" + activity.getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(share);
                }
                break;
            }
        }
    }
}
