/*
 * Connects a sink to the bus by registering an EventLogger that sends through this recorder.
 */
package app.analytics;

import events.EventBus;

import sink.EventSink;

public final class EventRecorder {
    public final EventSink sink;

    public EventRecorder(EventBus eventBus, EventSink sink) {
        this.sink = sink;
        eventBus.addListener(new EventLogger(this));
    }
}
