package app.analytics;

import events.EventBus;

import connector.AnalyticsSource;

public final class EventRecorder {
    public final AnalyticsSource.AnalyticsSink sink;

    /**
     * Each construction registers another logger on the bus, so constructing twice logs every
     * event twice.
     */
    public EventRecorder(EventBus eventBus, AnalyticsSource.AnalyticsSink sink) {
        this.sink = sink;
        eventBus.addListener(new EventLogger(this));
    }
}
