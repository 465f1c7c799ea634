/*
 * Checks that ActionRunnable does the right thing for each kind of object it wraps. Most kinds
 * simply run the wrapped work once. The session kind does not start at once; it posts its start to
 * the executor given to Session. The DRM reference kind releases its session only on its first
 * run.
 */
package app.core;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.source.hls.d_2;
import com.google.firebase.installations.FirebaseInstallations;
import drm.KeySession;
import drm.SessionCallback;
import drm.SessionManager;
import handlers.HandlerOwner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.PlaybackTask;
import sessions.Session;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    @Test
    public void libraryKindsHandOnTheirCall() {
        List<Runnable> queued = new ArrayList<>();
        Session session = new Session(queued::add);
        // This run only queues the start on the executor; the session starts when the queued task
        // runs.
        new ActionRunnable(session).run();
        assertFalse(session.started);
        queued.get(0).run();
        assertTrue(session.started);
        int[] done = {0};
        new ActionRunnable(new PlaybackTask(() -> done[0] += 1)).run();
        new ActionRunnable(new HandlerOwner(() -> done[0] += 10)).run();
        // Adding 1 and 10 shows that each of the two tasks ran exactly once.
        assertEquals(11, done[0]);
        Object[] result = {""};
        new ActionRunnable((SessionCallback) r -> result[0] = r).run();
        // The seed is non-null, so a null here proves the callback was called with null.
        assertNull(result[0]);
        d_2 hls = new d_2();
        new ActionRunnable(hls).run();
        assertTrue(hls.done);
        FirebaseInstallations installations = new FirebaseInstallations();
        installations.forcedRefresh = true;
        new ActionRunnable(installations).run();
        // The installations kind registers and clears the forced-refresh flag.
        assertTrue(installations.registered && !installations.forcedRefresh);
    }

    @Test
    public void drmSessionReferenceIsReleasedOnce() {
        SessionManager manager = new SessionManager();
        KeySession keySession = new KeySession(null);
        keySession.referenceCount = 2;
        SessionManager.PreacquiredReference reference = new SessionManager.PreacquiredReference(manager, null);
        reference.session = keySession;
        manager.preacquiredReferences.add(reference);
        ActionRunnable release = new ActionRunnable(reference);
        release.run();
        // The second run finds the reference already released and leaves the count at 1, not 0.
        release.run();
        assertEquals(1, keySession.referenceCount);
        // Releasing also removes the reference from the manager's preacquired list.
        assertTrue(reference.released && manager.preacquiredReferences.isEmpty());
    }
}
