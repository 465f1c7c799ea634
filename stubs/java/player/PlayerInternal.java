// Stands in for ExoPlayerImplInternal's playback-info update.
package player;

public class PlayerInternal {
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
