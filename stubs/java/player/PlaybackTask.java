// Stands in for a player task run later on the playback thread.
package player;

public class PlaybackTask {
    private final Runnable work;

    public PlaybackTask(Runnable work) {
        this.work = work;
    }

    public void perform() {
        work.run();
    }
}
