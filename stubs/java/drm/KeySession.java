// Stands in for ExoPlayer's DefaultDrmSession: a reference-counted key session.
package drm;

import com.google.android.exoplayer2.Format;

public class KeySession {
    public final Format format;
    public int referenceCount = 1;

    public KeySession(Format format) {
        this.format = format;
    }

    public void release(DrmEventListener.EventDispatcher eventDispatcher) {
        // This only counts down, while DefaultDrmSession releases itself at zero and reports the
        // release to the dispatcher.
        referenceCount--;
    }
}
