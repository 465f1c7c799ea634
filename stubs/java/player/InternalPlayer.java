// Stands in for ExoPlayer's ExoPlayerImplInternal: messages are delivered until it is released, and
// its playback-info update.
package player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlayerMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ExoPlayer, which hands a delivered message to its target, this stub only stores it and
 * throws once released.
 */
public class InternalPlayer {
    public final List<PlayerMessage> delivered = new ArrayList<>();
    public boolean released;

    public void deliverMessage(PlayerMessage message) throws ExoPlaybackException {
        if (released) {
            throw ExoPlaybackException.createForUnexpected(new IllegalStateException("Player released"), PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK);
        }
        delivered.add(message);
    }

    public static class PlaybackUpdate {
        public final PlaybackInfo playbackInfo;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyReason;
        public int playWhenReadyReason;

        public PlaybackUpdate(PlaybackInfo playbackInfo) {
            this.playbackInfo = playbackInfo;
        }
    }
}
