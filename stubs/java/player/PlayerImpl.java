// Stands in for ExoPlayer's ExoPlayerImpl: pending acks and reasons, masking, playlist holders, playback info.
package player;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import java.util.ArrayList;
import java.util.List;

public class PlayerImpl {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingPlayWhenReadyReason;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    public PlaybackInfo playbackInfo;
    public final List<MediaHolder> mediaHolders = new ArrayList<>();
    public boolean positionDiscontinuity;
    public long windowStartTimeUs;

    public PlayerImpl(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /** Periods here start at their window's start, so the window starts at the position itself. */
    public long getWindowStartTimeUs(MediaTimeline timeline, MediaPeriodId periodId, long positionUs) {
        return positionUs;
    }

    public void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed,
            boolean positionDiscontinuity, int positionDiscontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex) {
        // Only stores the info, the discontinuity flag and the window start; ExoPlayer's version
        // also compares with the previous info and notifies listeners.
        this.playbackInfo = playbackInfo;
        this.positionDiscontinuity = positionDiscontinuity;
        this.windowStartTimeUs = discontinuityWindowStartPositionUs;
    }

    /** One playlist item and its timeline. */
    public static class MediaHolder {
        public MediaTimeline timeline;
    }
}
