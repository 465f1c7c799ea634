// Stands in for ExoPlayer's MediaPeriodQueue as seen by its analytics collector.
package player;

import analytics.PlaybackAnalytics;

public class MediaPeriodQueue {
    public PlaybackAnalytics analyticsCollector;
}
