/*
 * Drives RadioPlayerService through MainActivity the way a user would. It taps a station in the
 * drawer's radio list and delivers every service start the app recorded to a single
 * ServiceController. It waits on the player's position and stream URI, because isPlaying()
 * flickers under Robolectric. Then it checks title and art, the notification and media-button
 * registration, pause and resume, next and previous, and the stop from the exit dialog. A second
 * test checks that with ads on, a tap goes through the interstitial before the PLAY start.
 */
package com.fenrivik.radio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ads.InterstitialAdHelper;
import prefs.AdConfig;
import testsupport.TestEnv;
import utils.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class RadioPlayerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created from the first started intent and then reused, so every later start reaches the same
     * service object.
     */
    private ServiceController<RadioPlayerService> controller;
    private String base;

    /** Hands the intents the app started to the service, as the system would. */
    private RadioPlayerService deliver() {
        Intent intent;
        // getNextStartedService removes each intent it returns, so the loop ends once every start
        // recorded so far has been delivered.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (controller == null) {
                // create() runs only once; building again would make a second service and split
                // the state between them.
                controller = Robolectric.buildService(RadioPlayerService.class, intent).create();
            }
            // Every intent reaches onStartCommand with flags 0 and startId 0.
            controller.withIntent(intent).startCommand(0, 0);
        }
        // null means the app has never started the service.
        return controller == null ? null : controller.get();
    }

    /** MainActivity with the radio list opened from the drawer; taps the row at position. */
    private MainActivity tapRadio(int position) throws Exception {
        // base is kept in the field so that untilPlayed can build the expected stream URLs.
        base = TestEnv.useBackend(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.drawer_radios).performClick();
        // The list is looked up again on each poll, because it may not exist until the drawer's
        // screen has loaded.
        TestEnv.until(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The click goes to the row's lyt_parent view, the one that reacts to taps.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lyt_parent).performClick();
        return activity;
    }

    /**
     * Until the player has played some of the stream. Robolectric's AudioTrack takes audio as fast
     * as it comes, so the player races through its buffer and may stall: isPlaying() flickers.
     */
    private void untilPlayed(MainActivity activity, String stream) {
        TestEnv.until(() -> {
            // Each poll calls deliver(), so starts issued in the meantime, such as next or
            // previous, reach the service.
            ExoPlayer player = deliver().exoPlayer;
            // The position must be above 0 and the media item must be the expected stream, so a
            // player still on the last station does not pass.
            return player != null && player.getCurrentPosition() > 0
                    && (base + "/stream/" + stream).equals(player.getCurrentMediaItem().localConfiguration.uri.toString());
        });
        // The panel title must match the queue entry at PlaybackQueue.position.
        assertEquals(PlaybackQueue.radios.get(PlaybackQueue.position).radio_name, activity.txtRadioName.getText().toString());
    }

    private void pressMediaButton() {
        // ACTION_MEDIA_BUTTON with a play/pause key-down, sent with no receiver permission.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)), null);
    }

    @Test
    public void tappedStationPlaysWithTitleAndArtTogglesChangesAndStops() throws Exception {
        // Row 2 is an .m3u link: the stream it names plays.
        MainActivity activity = tapRadio(2);
        untilPlayed(activity, "meghna");
        TestEnv.until(() -> "River Band - Meghna Nights".equals(activity.txtNowPlaying.getText().toString()));
        // -1 means the drawable was not made from a resource, so downloaded art has replaced any
        // placeholder.
        TestEnv.until(() -> shadowOf(activity.imgAlbumArt.getDrawable()).getCreatedFromResId() == -1);
        RadioPlayerService service = deliver();
        assertEquals(base + "/upload/albumart/meghna-nights-100.png", service.albumArt);
        assertEquals("Meghna Radio", shadowOf(service).getLastForegroundNotification().extras.getString("android.title"));

        // Media keys reach the receiver once playback registered it.
        assertNotNull(PendingIntent.getBroadcast(app, 0, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setComponent(new ComponentName(app, MediaButtonIntentReceiver.class)), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));

        // The panel's play button pauses the station the service has, and resumes it.
        activity.findViewById(R.id.btn_play).performClick();
        TestEnv.until(() -> !deliver().exoPlayer.getPlayWhenReady());
        // The position must stay the same across half a second of looper time, which proves the
        // pause took effect.
        long position = service.exoPlayer.getCurrentPosition();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(position, service.exoPlayer.getCurrentPosition());
        assertFalse(service.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(activity.btnPlay.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.player_paused), shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));
        activity.findViewById(R.id.btn_play).performClick();
        TestEnv.until(() -> deliver().exoPlayer.getPlayWhenReady());
        // Playback was just resumed, so this play/pause key must pause it again.
        pressMediaButton();
        TestEnv.until(() -> !deliver().exoPlayer.getPlayWhenReady());

        // Next twice and previous once walk the queue baul, jamuna, baul, which shows that both
        // directions move one row.
        activity.findViewById(R.id.btn_next).performClick();
        untilPlayed(activity, "baul");
        activity.findViewById(R.id.btn_next).performClick();
        untilPlayed(activity, "jamuna");
        activity.findViewById(R.id.btn_previous).performClick();
        untilPlayed(activity, "baul");

        // The exit dialog stops the service.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The service only stops itself once the start from the exit dialog has been delivered.
        TestEnv.until(() -> deliver() != null && shadowOf(service).isStoppedBySelf());
        // destroy() runs onDestroy, which must clear the static instance.
        controller.destroy();
        assertNull(RadioPlayerService.getInstance());
        assertFalse(service.isPlaying());
    }

    @Test
    public void withAdsOnAListTapGoesThroughTheInterstitial() throws Exception {
        // ad_status "1" with the admob type turns the interstitial path on for the tap.
        new AdConfig(app).editor.putString("ad_status", "1").putString("ad_type", "admob").commit();
        // The counter is static and shared across tests, so the test checks the increase, not an
        // absolute count.
        int requests = InterstitialAdHelper.interstitialRequests;
        tapRadio(1);
        assertEquals(requests + 1, InterstitialAdHelper.interstitialRequests);
        assertEquals("com.fenrivik.allbanglafmradiobangladesh.action.PLAY", shadowOf(app).getNextStartedService().getAction());
        // The service must hold the very same queue object as row 1, not a copy.
        assertSame(PlaybackQueue.radios.get(1), RadioPlayerService.radio);
    }
}
