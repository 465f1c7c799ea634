// Stands in for ExoPlayer's ExoPlayerImplInternal: messages are delivered until it is released, and
// its playback-info update.
package player;

import java.util.ArrayList;
import java.util.List;

public class InternalPlayer {
    public final List<Message> delivered = new ArrayList<>();
    public boolean released;

    public void deliverMessage(Message message) throws PlayerException {
        if (released) {
            throw new PlayerException("Player released");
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
