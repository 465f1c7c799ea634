/*
 * Drives MainActivity's player panel, volume popup, share, favourite button, queue buttons, sleep
 * timer, theme choice, drawer and exit dialog by clicking their views. Every test begins in
 * start(), which fills the shared static PlaybackQueue with three made-up stations at position 0
 * before building the activity, and reset() clears the queue and RadioPlayerService.instance
 * afterwards so no state carries into the next test. click() and press() idle the main looper
 * after each tap so posted work has run before the assertions; assertPlays checks the queue
 * position, the started PLAY action and the shown name together.
 */
package com.fenrivik.radio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.Radio;
import com.fenrivik.radio.services.RadioPlayerService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.radio.ui.PlayerFragment;
import app.radio.ui.RadioFragment;
import app.radio.ui.SocialFragment;
import prefs.ConfigStore;
import prefs.ThemeHelper;
import testsupport.TestEnv;
import utils.PlaybackQueue;

/** The main screen's player panel, sleep timer, theme and exit dialogs, through their views. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PLAY = "com.fenrivik.allbanglafmradiobangladesh.action.PLAY";
    static final String STOP = "com.fenrivik.allbanglafmradiobangladesh.action.STOP";
    MainActivity activity;

    /**
     * Id and name both come from the letter, e.g. radio("a") gives id main-a and name Station a,
     * which the favourite and share tests look for.
     */
    static Radio radio(String id) {
        Radio radio = new Radio();
        radio.radio_id = "main-" + id;
        radio.radio_name = "Station " + id;
        return radio;
    }

    /** A queue of three stations at position 0, which the panel shows when the screen starts. */
    @Before
    public void start() throws Exception {
        TestEnv.useBackend(RuntimeEnvironment.getApplication());
        // PlaybackQueue is static and outlives each test, so it is cleared before being filled.
        PlaybackQueue.radios.clear();
        PlaybackQueue.radios.add(radio("a"));
        PlaybackQueue.radios.add(radio("b"));
        PlaybackQueue.radios.add(radio("c"));
        PlaybackQueue.position = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The panel shows the station at position 0 as soon as setup finishes.
        assertEquals("Station a", activity.txtRadioName.getText().toString());
    }

    @After
    public void reset() {
        // The static service instance is cleared so a service created in one test is not seen by
        // the next.
        RadioPlayerService.instance = null;
        PlaybackQueue.radios.clear();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Draws a second of frames: the panel slides while it is drawn. */
    void frames() {
        View decor = activity.getWindow().getDecorView();
        // Sixty steps of 16 ms each cover 960 ms of looper time, with the whole window drawn onto
        // one canvas after each step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    @Test
    public void panelExpandsAndCollapses() {
        click(R.id.lyt_collapse);
        frames();
        assertEquals(PanelState.EXPANDED, activity.slidingUpPanelLayout.getPanelState());
        click(R.id.btn_collapse);
        frames();
        assertEquals(PanelState.COLLAPSED, activity.slidingUpPanelLayout.getPanelState());
    }

    @Test
    public void volumePopupSetsTheMusicVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        click(R.id.btn_volume);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        SeekBar bar = popup.getContentView().findViewById(R.id.seek_bar_volume);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        // The target volume always differs from the current one (4 if it is 3, otherwise 3), so
        // the check proves the seek bar changed it.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 3 ? 4 : 3;
        bar.setProgress(volume);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void shareSendsTheStationsText() {
        click(R.id.btn_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" - Station a\n"));
    }

    @Test
    public void favouriteTogglesInTheDatabase_withStarAndToast() {
        click(R.id.btn_favorite);
        assertNotNull(activity.favoritesDao.getById("main-a"));
        // getCreatedFromResId tells which drawable resource the star button was last given.
        assertEquals(R.drawable.ic_star_white, shadowOf(activity.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.favorite_added), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_favorite);
        assertNull(activity.favoritesDao.getById("main-a"));
        assertEquals(R.drawable.ic_star_outline, shadowOf(activity.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.favorite_removed), ShadowToast.getTextOfLatestToast());
    }

    void assertPlays(int position) {
        assertEquals(position, PlaybackQueue.position);
        assertEquals(PLAY, shadowOf(activity).getNextStartedService().getAction());
        assertEquals(PlaybackQueue.radios.get(position).radio_name, activity.txtRadioName.getText().toString());
    }

    @Test
    public void nextPreviousAndPlayMoveInTheQueue_offlineOnlyToasts() {
        // Queue walk over three stations: next goes 0 to 1, small previous goes back to 0,
        // previous from 0 wraps to 2, and the large play button keeps 2.
        click(R.id.btn_next);
        assertPlays(1);
        click(R.id.btn_previous_small);
        assertPlays(0);
        click(R.id.btn_previous);
        assertPlays(2);
        click(R.id.btn_play_large);
        assertPlays(2);

        // With no active network both buttons only toast: no service starts and the position stays
        // at 2.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.btn_play);
        click(R.id.btn_next_small);
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(2, PlaybackQueue.position);
        assertEquals(activity.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sleepTimerSetsAnAlarm_showsTimeLeftWithStop_andTheAlarmStopsPlayback() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ConfigStore store = new ConfigStore(activity);
        click(R.id.btn_timer);
        dialog().findViewById(R.id.minutes15).performClick();
        assertEquals("15 " + activity.getString(R.string.min), ((TextView) dialog().findViewById(R.id.txt_minutes)).getText().toString());
        // The time is taken just before confirming, and the alarm is checked within 1000 ms of now
        // plus 15 minutes, i.e. 900000 ms.
        long now = System.currentTimeMillis();
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(now + 15 * 60000, alarm.triggerAtTime, 1000);
        assertTrue(store.isSleepTimerOn());

        click(R.id.btn_timer);
        // Reopening while the timer runs shows time left instead of the picker; the pattern
        // accepts 15:ss or 14:ss since seconds may pass, and confirming here cancels the alarm.
        assertTrue(((TextView) dialog().findViewById(R.id.txt_time)).getText().toString().matches("1[45]:\\d\\d"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(store.isSleepTimerOn());

        click(R.id.btn_timer);
        dialog().findViewById(R.id.minutes5).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // A created service exists before the alarm fires, so its stop action has something to act
        // on.
        Robolectric.buildService(RadioPlayerService.class).create();
        shadowOf(activity).clearStartedServices();
        // Sending the alarm's PendingIntent directly plays the part of the alarm going off.
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(STOP, shadowOf(activity).getNextStartedService().getAction());
        assertFalse(store.isSleepTimerOn());
    }

    @Test
    public void choosingDarkSavesIt_andTheScreenRestartsDark() {
        click(R.id.drawer_theme);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Item 1 of the theme list is dark, saved as theme 1 with the dark_theme flag, and
        // confirming it finishes the activity to restart.
        dialog().getListView().performItemClick(null, 1, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, new ThemeHelper(activity).getTheme());
        assertTrue(new ConfigStore(activity).preferences.getBoolean("dark_theme", false));
        assertTrue(activity.isFinishing());

        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restart intent builds a fresh activity, whose colorPrimary must resolve to the dark
        // toolbar colour.
        MainActivity dark = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TypedValue primary = new TypedValue();
        dark.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(activity.getColor(R.color.colorToolbarDark), primary.data);
    }

    Fragment drawerItem(int id, String tag) {
        click(id);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // A null tag reads the fragment in the container; the social dialog is found only by its
        // tag because it is not placed in the container.
        return tag == null ? fragments.findFragmentById(R.id.fragment_container) : fragments.findFragmentByTag(tag);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        assertTrue(drawerItem(R.id.drawer_radios, null) instanceof RadioFragment);
        assertEquals(activity.getString(R.string.menu_radios), activity.getTitle().toString());
        assertTrue(drawerItem(R.id.drawer_social, "social") instanceof SocialFragment);
        assertTrue(drawerItem(R.id.drawer_home, null) instanceof PlayerFragment);
        drawerItem(R.id.drawer_news, null);
        // The news item starts NewsSourceActivity instead of swapping a fragment.
        assertEquals(NewsSourceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogGoesHome_orStopsTheServiceAndFinishes() {
        // A created service exists, so the exit dialog's positive button has a service to stop.
        Robolectric.buildService(RadioPlayerService.class).create();
        activity.onBackPressed();
        // The negative button sends the user home and leaves the activity running; the positive
        // one finishes it and sends STOP.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(STOP, shadowOf(activity).getNextStartedService().getAction());
    }
}
