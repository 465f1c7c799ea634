// Stands in for ExoPlayer's Player interface.
package player;

public interface PlayerInterface {
    MediaTimeline getTimeline();
}
