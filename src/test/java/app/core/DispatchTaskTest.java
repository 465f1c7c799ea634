/*
 * Tests DispatchTask, which pairs a target with one argument and, when run, delivers the argument
 * in the way the target's type needs. Network types and app state go to listeners, and player
 * messages go to the internal player. A null argument finishes the scheduler service's job. A
 * format goes to a DRM preacquire reference.
 */
package app.core;

import static org.junit.Assert.*;

import android.os.Looper;
import appstate.AppStateListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Clock;
import drm.SessionManager;
import java.util.AbstractMap;
import metrics.ProcessState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import player.InternalPlayer;
import util.NetworkTypeMonitor;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void networkTypeAndAppStateReachTheirListeners() {
        NetworkTypeMonitor monitor = new NetworkTypeMonitor();
        monitor.networkType = 4;
        Object[] got = new Object[2];
        // The listener receives the monitor's current networkType, 4.
        new DispatchTask(monitor, type -> got[0] = type).run();
        // For app state the target is an entry whose key is the listener. The listener receives
        // the second argument, not the entry's value 0.
        new DispatchTask(new AbstractMap.SimpleEntry<AppStateListener, Object>(state -> got[1] = state, 0), ProcessState.BACKGROUND).run();
        assertArrayEquals(new Object[]{4, ProcessState.BACKGROUND}, got);
    }

    @Test
    public void messageDeliveryAndJobFinish() {
        InternalPlayer player = new InternalPlayer();
        PlayerMessage message = new PlayerMessage(null, null, Timeline.EMPTY, 0, Clock.DEFAULT, Looper.getMainLooper());
        // Delivery records the message on the player.
        new DispatchTask(player, message).run();
        assertSame(message, player.delivered.get(0));
        player.released = true;
        // On a released player, delivery throws a RuntimeException whose cause is an
        // ExoPlaybackException.
        assertTrue(assertThrows(RuntimeException.class, new DispatchTask(player, message)::run).getCause() instanceof ExoPlaybackException);
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).get();
        // The argument is null; running alone marks the job finished on the service.
        new DispatchTask(service, null).run();
        assertTrue(Shadows.shadowOf(service).getIsJobFinished());
    }

    @Test
    public void drmSessionIsPreacquiredOnlyWhilePrepared() {
        SessionManager manager = new SessionManager();
        SessionManager.PreacquiredReference reference = new SessionManager.PreacquiredReference(manager, null);
        Format format = new Format.Builder().build();
        new DispatchTask(reference, format).run();
        // With prepareCount at 0, the reference acquires nothing.
        assertNull(reference.session);
        manager.prepareCount = 1;
        manager.playbackLooper = Looper.getMainLooper();
        // Once the manager is prepared and has a playback looper, running acquires a session for
        // the format and registers the reference.
        new DispatchTask(reference, format).run();
        assertSame(format, reference.session.format);
        assertTrue(manager.preacquiredReferences.contains(reference));
    }
}
