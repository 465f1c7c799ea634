// Stands in for ExoPlayer's PlaylistTimeline: the timelines of the playlist's items, one after another.
package player;

public class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline... timelines) {
        super(windows(timelines));
        this.timelines = timelines;
    }

    private static int windows(MediaTimeline[] timelines) {
        int count = 0;
        for (MediaTimeline timeline : timelines) {
            count += timeline.windowCount;
        }
        return count;
    }
}
