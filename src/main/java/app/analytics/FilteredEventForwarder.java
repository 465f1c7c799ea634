/*
 * For each bus event whose name is in the filter's set, sends one message of type 2 to the
 * filter's sink.
 */
package app.analytics;

import android.os.Bundle;

import events.EventBus;

import eventnames.EventNameMapper;

public final class FilteredEventForwarder implements EventBus.EventListener {
    public final EventFilter filter;

    @Override // events.EventBus.EventListener
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (this.filter.eventNames.contains(name)) {
            Bundle message = new Bundle();
            String mappedName = EventNameMapper.map(name);
            // Uses the mapped name when the mapper returns one; a null result falls back to the
            // raw name.
            message.putString("events", mappedName != null ? mappedName : name);
            this.filter.sink.send(2, message);
        }
    }

    public FilteredEventForwarder(EventFilter eventFilter) {
        this.filter = eventFilter;
    }
}
