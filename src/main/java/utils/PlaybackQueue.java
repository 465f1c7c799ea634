/*
 * Static, non-instantiable holder of the play list, an index into it and a mode value.
 */
package utils;

import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;
import java.util.List;

/** The list the player moves through, shared by every screen that starts playback. */
public final class PlaybackQueue {
    public static final List<Radio> radios = new ArrayList<>();
    /**
     * The index of the chosen station in radios; tapping row 1 of a list sets it to 1.
     */
    public static int position = 0;
    public static int currentMode = 0;

    private PlaybackQueue() {
    }
}
