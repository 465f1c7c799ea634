package app.analytics;

import events.EventBus;

import connector.AnalyticsSource;

import java.util.HashSet;
import java.util.Set;

public final class EventFilter {
    public final AnalyticsSource.AnalyticsSink sink;
    public final Set<String> eventNames;

    /**
     * Each construction registers a new forwarder on the bus.
     */
    public EventFilter(EventBus eventBus, AnalyticsSource.AnalyticsSink sink) {
        this.sink = sink;
        eventBus.addListener(new FilteredEventForwarder(this));
        // Starts empty, so the forwarder passes nothing on until names are added.
        this.eventNames = new HashSet<>();
    }
}
