/*
 * Plays radio as a started service driven by intent actions. MainActivity calls initialize to put
 * the station and itself in static fields, then sends PLAY, STOP or TOGGLE_PLAYPAUSE to
 * onStartCommand. PLAY resolves .m3u and .pls links on a worker thread and hands the stream
 * address back to the main looper, where playStream builds the ExoPlayer once and starts it.
 * PlayerListener reacts to player events and LoadSong looks up art for each new stream title; all
 * of them post their results to handler, so views and the player are touched only on the main
 * thread.
 */
package com.fenrivik.radio.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.callbacks.CallbackAlbumArt;
import com.fenrivik.radio.models.Radio;
import com.fenrivik.radio.services.parser.JSONParser;
import com.fenrivik.radio.services.parser.M3UParser;
import com.fenrivik.radio.services.parser.PLSParser;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import app.core.DispatchTask;
import prefs.ConfigStore;

/**
 * Plays the station given to initialize with ExoPlayer and shows it in MainActivity's player panel
 * and in a notification. Its player listener is PlayerListener.
 */
public class RadioPlayerService extends Service {
    /**
     * The notification channel id; onCreate creates the channel on API 26 and above, and every
     * notification from showState uses it.
     */
    public static final String CHANNEL = "radio_player";

    /** The running service; null when it is not running. */
    public static RadioPlayerService instance;
    /** Set by initialize before PLAY is sent, read by the started service. */
    public static Context context;
    /**
     * MainActivity.playRadio also reads it to tell whether a tap targets the station already
     * loaded.
     */
    public static Radio radio;

    /**
     * Created on the main looper in onCreate; worker threads post back through it.
     */
    public Handler handler;
    public ExoPlayer exoPlayer;
    public PlayerListener listener;
    /**
     * Written by the PLAY worker thread and read by playStream after the post.
     */
    public String streamUrl;
    /**
     * The latest stream title, set by PlayerListener and read by LoadSong.
     */
    public String songTitle;
    /**
     * LoadSong's result; null when no art was found.
     */
    public String albumArt;

    public static RadioPlayerService createInstance() {
        // When no service is running, this returns a plain object that Android never started; it
        // serves only to call initialize, whose writes go to static fields and so reach the
        // service started afterwards.
        return instance != null ? instance : new RadioPlayerService();
    }

    public static RadioPlayerService getInstance() {
        return instance;
    }

    /** The station the next PLAY plays; context is the MainActivity whose panel shows it. */
    public void initialize(Context context, Radio radio) {
        RadioPlayerService.context = context;
        RadioPlayerService.radio = radio;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and the instance checks in playStream and showState see the
        // live service.
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL, getString(R.string.player_channel_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action matches no branch, so the command only returns.
        String action = intent != null ? intent.getAction() : null;
        if ("com.fenrivik.allbanglafmradiobangladesh.action.PLAY".equals(action)) {
            // The static radio is captured now, so a later initialize cannot change which station
            // this thread resolves.
            final Radio station = radio;
            // Called at once, before the stream is ready, so the notification goes up and the
            // panel names the station while the play icon still shows.
            showState();
            // Playlist links are read off the main thread; the stream they name is played in
            // playStream.
            new Thread(() -> {
                String url = station.radio_url;
                if (url.endsWith(".m3u")) {
                    // getFirst() takes the first entry of the parsed playlist; an address with
                    // neither ending is played as given.
                    url = new M3UParser().getRawUrl(url).getFirst();
                } else if (url.endsWith(".pls")) {
                    url = new PLSParser().getRawUrl(url).getFirst();
                }
                streamUrl = url;
                // The address goes back to the main looper for playStream, because the ExoPlayer
                // is used from the thread that built it.
                handler.post(new ServiceTask(this, 2));
            }).start();
        } else if ("com.fenrivik.allbanglafmradiobangladesh.action.STOP".equals(action)) {
            // onDestroy follows and releases the player.
            stopForeground(true);
            stopSelf();
        } else if ("com.fenrivik.allbanglafmradiobangladesh.action.TOGGLE_PLAYPAUSE".equals(action) && exoPlayer != null) {
            // Flipping playWhenReady pauses or resumes without reloading the stream; a toggle
            // before any PLAY finds no player and is ignored.
            exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
        }
        // If the process is killed, the service is not recreated until a new command arrives.
        return START_NOT_STICKY;
    }

    /** Plays the resolved stream URL, building the player on first use. */
    public static void playStream(RadioPlayerService service) {
        // A post left over from a service that has since been destroyed or replaced is dropped
        // here.
        if (instance != service) {
            return;
        }
        // The player, its listener and the media-button registration are made once and reused for
        // later stations.
        if (service.exoPlayer == null) {
            service.exoPlayer = new ExoPlayer.Builder(service).build();
            service.listener = new PlayerListener(service);
            service.exoPlayer.addListener(service.listener);
            // Media keys reach a manifest receiver only once it is registered.
            ((AudioManager) service.getSystemService(AUDIO_SERVICE)).registerMediaButtonEventReceiver(new ComponentName(service, MediaButtonIntentReceiver.class));
        }
        // setMediaItem replaces the current stream, so a new PLAY switches stations on the same
        // player.
        service.exoPlayer.setMediaItem(MediaItem.fromUri(service.streamUrl));
        service.exoPlayer.prepare();
        service.exoPlayer.play();
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    /** Shows the station and whether it plays in the panel and, while running, the notification. */
    public void showState() {
        boolean playing = isPlaying();
        // context is the static one from initialize; any other kind of context skips the panel
        // update.
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            activity.txtRadioName.setText(radio.radio_name);
            int icon = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
            activity.btnPlay.setImageResource(icon);
            ((ImageView) activity.findViewById(R.id.btn_play_large)).setImageResource(icon);
        }
        // Only the live service posts the notification; when called from onDestroy, instance is
        // already null, so only the panel is updated.
        if (instance == this) {
            // Id 1 is reused, so each call replaces the single notification; it is ongoing only
            // while playing.
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(R.drawable.ic_thumbnail)
                    .setContentTitle(radio.radio_name)
                    .setContentText(getString(playing ? R.string.player_playing : R.string.player_paused))
                    .setOngoing(playing)
                    .build());
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first, so getInstance reports the service as stopped and the showState call
        // below leaves the notification alone.
        instance = null;
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        // exoPlayer is null by now, so isPlaying is false and the panel shows the play icon.
        showState();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * The player's listener. State changes and stream titles go back to the main looper through
     * ServiceTask.
     */
    public static final class PlayerListener implements Player.Listener {
        public final RadioPlayerService service;

        public PlayerListener(RadioPlayerService service) {
            this.service = service;
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Both the playing and the paused transition refresh the panel and the notification
            // through the main looper.
            service.handler.post(new ServiceTask(this));
        }

        /** A stream title (ICY StreamTitle) starts the album-art lookup. */
        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            // Metadata without a title leaves the last title and art in place.
            if (mediaMetadata.title != null) {
                // The title is stored on the service before posting, so the lookup started from
                // the posted task reads this title.
                service.songTitle = mediaMetadata.title.toString();
                service.handler.post(new ServiceTask(service, 1));
            }
        }

        public static void showState(PlayerListener listener) {
            listener.service.showState();
        }
    }

    /** Looks up the album art for the stream's title off the main thread. */
    public static class LoadSong extends Thread {
        public final RadioPlayerService service;

        public LoadSong(RadioPlayerService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // The title is URI-encoded for the query string, and the request is made from this
            // worker thread rather than the main one.
            String json = JSONParser.okHttpGET(new ConfigStore(service).getBaseUrl() + "/search?term=" + Uri.encode(service.songTitle) + "&media=music&limit=1");
            // Cleared first, so a failed or empty lookup leaves null instead of the previous
            // song's art.
            service.albumArt = null;
            try {
                CallbackAlbumArt callback = new Gson().fromJson(json, CallbackAlbumArt.class);
                // A null result, from an empty answer, or no entries keeps albumArt null;
                // otherwise the first entry's artworkUrl100 is used.
                if (callback != null && !callback.results.isEmpty()) {
                    service.albumArt = callback.results.get(0).artworkUrl100;
                }
            } catch (Exception e) {
                // Bad JSON is only logged; the post below still runs, so the title is shown
                // without art.
                e.printStackTrace();
            }
            service.handler.post(new ServiceTask(service, 0));
        }

        /** A new stream title arrived: look up its art. */
        public static void postUpdate(RadioPlayerService service) {
            new LoadSong(service).start();
        }

        /** Hands the title and its art to MainActivity's now-playing views. */
        public static void postResult(RadioPlayerService service) {
            if (context instanceof MainActivity) {
                MainActivity activity = (MainActivity) context;
                // The title goes into nowPlaying, and a posted DispatchTask then pushes it into
                // txtNowPlaying, the same task MainActivity.onResume uses.
                activity.nowPlaying.setValue(service.songTitle);
                service.handler.post(new DispatchTask(activity, activity.txtNowPlaying));
                // Glide loads through the application context, not the service; a null address
                // leaves the thumbnail placeholder.
                Glide.with(service.getApplicationContext()).load(service.albumArt).placeholder(R.drawable.ic_thumbnail).into(activity.imgAlbumArt);
            }
        }
    }
}
