// Stands in for ExoPlayer's Timeline.
package player;

/**
 * Unlike ExoPlayer's abstract Timeline, the window count is fixed here.
 */
public class MediaTimeline {
    public final int windowCount;

    public MediaTimeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }
}
