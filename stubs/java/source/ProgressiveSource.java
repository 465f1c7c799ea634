// Stands in for ExoPlayer's ProgressiveMediaSource: it keeps what its period last reported.
package source;

public class ProgressiveSource implements ProgressiveMediaPeriod.Listener {
    public long timelineDurationUs;
    public boolean timelineIsSeekable;
    public boolean timelineIsLive;

    public void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive) {
        timelineDurationUs = durationUs;
        timelineIsSeekable = isSeekable;
        timelineIsLive = isLive;
    }
}
