package com.fenrivik.radio.services;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

/**
 * RadioPlayerService's player listener. State changes and stream titles go back to the main looper
 * through ServiceTask.
 */
public final class RadioPlayerListener implements Player.Listener {
    public final RadioPlayerService service;

    public RadioPlayerListener(RadioPlayerService service) {
        this.service = service;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        service.handler.post(new ServiceTask(this));
    }

    /** A stream title (ICY StreamTitle) starts the album-art lookup. */
    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        if (mediaMetadata.title != null) {
            service.songTitle = mediaMetadata.title.toString();
            service.handler.post(new ServiceTask(service, 1));
        }
    }

    public static void showState(RadioPlayerListener listener) {
        listener.service.showState();
    }
}
