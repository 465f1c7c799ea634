// Stands in for ExoPlayer's AnalyticsCollector: the player it watches and its media-period queue tracker.
package analytics;

import collect.FrozenList;
import player.MediaTimeline;
import player.PlayerInterface;
import source.PlayableSource.PeriodId;

public class PlaybackAnalytics {
    public PeriodQueueTracker periodQueueTracker;
    public PlayerInterface player;

    /** Which queued periods are playing, being read and current, and the timeline they belong to. */
    public static class PeriodQueueTracker {
        public FrozenList queue;
        public PeriodId playingPeriod;
        public PeriodId readingPeriod;
        public PeriodId currentPeriod;
        public Object period;
        public MediaTimeline timeline;

        /** The playing period, else the first queued one; none while the player's timeline is empty. */
        public static PeriodId findCurrentPeriod(PlayerInterface player, FrozenList queue, PeriodId playingPeriod, Object period) {
            if (player.getTimeline().isEmpty()) {
                return null;
            }
            if (playingPeriod != null) {
                return playingPeriod;
            }
            return queue.isEmpty() ? null : (PeriodId) queue.iterator().next();
        }

        public void updateTimelines(MediaTimeline timeline) {
            this.timeline = timeline;
        }
    }
}
