// Stands in for ExoPlayer's PlaybackInfo.
package player;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/**
 * Keeps only four of ExoPlayer's PlaybackInfo fields.
 */
public class PlaybackInfo {
    public final MediaTimeline timeline;
    public final MediaPeriodId periodId;
    public final long positionUs;
    public final long discontinuityPositionUs;

    public PlaybackInfo(MediaTimeline timeline, MediaPeriodId periodId, long positionUs, long discontinuityPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }
}
