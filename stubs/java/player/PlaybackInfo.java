// Stands in for ExoPlayer's PlaybackInfo.
package player;

import source.PlayableSource.PeriodId;

public class PlaybackInfo {
    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long positionUs;
    public final long discontinuityPositionUs;

    public PlaybackInfo(MediaTimeline timeline, PeriodId periodId, long positionUs, long discontinuityPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }
}
