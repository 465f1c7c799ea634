// Stands in for ExoPlayer's DefaultDrmSessionManager with its session references.
package drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;

import java.util.HashSet;
import java.util.Set;

public class SessionManager {
    public final Set<PreacquiredReference> preacquiredReferences = new HashSet<>();
    public int prepareCount;
    public Looper playbackLooper;

    public KeySession acquireSession(Looper looper, DrmEventListener.EventDispatcher eventDispatcher, Format format, boolean shouldReportAcquire) {
        // This always returns a new session and ignores the looper, dispatcher and flag, while
        // DefaultDrmSessionManager reuses sessions and requires prepare() first.
        return new KeySession(format);
    }

    /**
     * A session acquired ahead of playback: acquiring adds it to its manager's
     * preacquiredReferences, releasing takes it out.
     */
    public static class PreacquiredReference {
        public final SessionManager outer;
        public final DrmEventListener.EventDispatcher eventDispatcher;
        public KeySession session;
        public boolean released;

        public PreacquiredReference(SessionManager outer, DrmEventListener.EventDispatcher eventDispatcher) {
            this.outer = outer;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
