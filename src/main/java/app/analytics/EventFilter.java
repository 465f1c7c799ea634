/*
 * Holds the sink and the set of event names to forward, and registers on the bus a
 * FilteredEventForwarder that reads both.
 */
package app.analytics;

import events.EventBus;

import java.util.HashSet;
import java.util.Set;

import sink.EventSink;

public final class EventFilter {
    public final EventSink sink;
    public final Set<String> eventNames;

    public EventFilter(EventBus eventBus, EventSink sink) {
        this.sink = sink;
        eventBus.addListener(new FilteredEventForwarder(this));
        this.eventNames = new HashSet<>();
    }
}
