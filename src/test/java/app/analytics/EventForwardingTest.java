/*
 * Tests two listeners that forward EventBus events to an EventSink. EventRecorder passes on every
 * event except those with origin "crash" or an excluded name. EventFilter passes on only the names
 * added to its eventNames. The Sink records each Bundle together with the code it was sent under.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;
import events.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sink.EventSink;

@RunWith(RobolectricTestRunner.class)
public class EventForwardingTest {
    static class Sink extends ArrayList<Bundle> implements EventSink {
        public void send(int code, Bundle message) {
            message.putInt("code", code);
            add(message);
        }
    }

    @Test
    public void recorderSendsEveryEventButCrashesAndExcludedNames() {
        EventBus bus = new EventBus();
        Sink sink = new Sink();
        // The recorder is never stored; constructing it is enough for it to receive the bus's
        // events.
        new EventRecorder(bus, sink);
        Bundle params = new Bundle();
        bus.logEvent("app", "play", params, 42L);
        bus.logEvent("crash", "play", params, 1L);
        bus.logEvent("app", "_in", params, 1L);
        // Of three events only the first arrives: origin "crash" and the name "_in" are both
        // dropped.
        assertEquals(1, sink.size());
        Bundle sent = sink.get(0);
        // The recorder sends with code 3 and puts the name, the timestamp and the very same params
        // Bundle into the message.
        assertEquals(3, sent.getInt("code"));
        assertEquals("play", sent.getString("name"));
        assertEquals(42L, sent.getLong("timestampInMillis"));
        assertSame(params, sent.getBundle("params"));
    }

    @Test
    public void filterForwardsAddedNamesUnderTheirPublicName() {
        EventBus bus = new EventBus();
        Sink sink = new Sink();
        EventFilter filter = new EventFilter(bus, sink);
        bus.logEvent("app", "_e", null, 1L);
        // Before any name is added, the filter forwards nothing.
        assertTrue(sink.isEmpty());
        filter.eventNames.addAll(List.of("_e", "play"));
        bus.logEvent("app", "_e", null, 1L);
        bus.logEvent("app", "play", null, 1L);
        assertEquals(2, sink.get(0).getInt("code"));
        // The filter sends with code 2 and puts the public name under "events": "_e" becomes
        // "user_engagement", and "play" stays as it is.
        assertEquals("user_engagement", sink.get(0).getString("events"));
        assertEquals("play", sink.get(1).getString("events"));
    }
}
