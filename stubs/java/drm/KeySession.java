// Stands in for ExoPlayer's DefaultDrmSession: a reference-counted key session.
package drm;

import player.TrackFormat;

public class KeySession {
    public final TrackFormat format;
    public int referenceCount = 1;

    public KeySession(TrackFormat format) {
        this.format = format;
    }

    public void release(DrmEventListener.EventDispatcher eventDispatcher) {
        referenceCount--;
    }
}
