/*
 * Holds one nullable title behind synchronized accessors.
 */
package utils;

/**
 * The stream title the player last reported, kept for the main screen's now-playing label. The
 * player writes it from its own thread, the label reads it on the main thread.
 */
public class NowPlaying {
    public String value;

    public synchronized void setValue(String value) {
        this.value = value;
    }

    /**
     * True once a non-null title has been set, and false again if null is stored.
     */
    public synchronized boolean isAvailable() {
        return value != null;
    }

    public synchronized String getValue() {
        return value;
    }
}
