// Stands in for ExoPlayer's AnalyticsCollector: the player it watches and its media-period queue tracker.
package analytics;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.common.collect.ImmutableList;
import player.MediaTimeline;
import player.PlayerInterface;

public class PlaybackAnalytics {
    public PeriodQueueTracker periodQueueTracker;
    public PlayerInterface player;

    /** Which queued periods are playing, being read and current, and the timeline they belong to. */
    public static class PeriodQueueTracker {
        public ImmutableList queue;
        public MediaPeriodId playingPeriod;
        public MediaPeriodId readingPeriod;
        public MediaPeriodId currentPeriod;
        public Object period;
        public MediaTimeline timeline;

        /** The playing period, else the first queued one; none while the player's timeline is empty. */
        public static MediaPeriodId findCurrentPeriod(PlayerInterface player, ImmutableList queue, MediaPeriodId playingPeriod, Object period) {
            if (player.getTimeline().isEmpty()) {
                return null;
            }
            if (playingPeriod != null) {
                return playingPeriod;
            }
            return queue.isEmpty() ? null : (MediaPeriodId) queue.iterator().next();
        }

        public void updateTimelines(MediaTimeline timeline) {
            this.timeline = timeline;
        }
    }
}
