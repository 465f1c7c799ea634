// Stands in for ExoPlayer's ExoPlayerImpl as seen by its analytics collector.
package player;

import analytics.PlaybackAnalytics;

public class PlayerCore {
    public PlaybackAnalytics analyticsCollector;
}
