// Stands in for ExoPlayer's DefaultDrmSessionManager with its session references.
package drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;

import java.util.HashSet;
import java.util.Set;

public class SessionManager {
    public final Set<SessionReference> references = new HashSet<>();
    public final Set<PreacquiredReference> preacquiredReferences = new HashSet<>();
    public int prepareCount;
    public Looper playbackLooper;

    public KeySession acquireSession(Looper looper, DrmEventListener.EventDispatcher eventDispatcher, Format format, boolean shouldReportAcquire) {
        return new KeySession(format);
    }

    /** A session held for a player; it registers itself with its owner. */
    public static class SessionReference {
        public final SessionManager owner;
        public final KeySession session;
        public final DrmEventListener.EventDispatcher eventDispatcher;
        public boolean released;

        public SessionReference(SessionManager owner, KeySession session, DrmEventListener.EventDispatcher eventDispatcher) {
            this.owner = owner;
            this.session = session;
            this.eventDispatcher = eventDispatcher;
            owner.references.add(this);
        }
    }

    /** A session acquired ahead of playback. */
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
