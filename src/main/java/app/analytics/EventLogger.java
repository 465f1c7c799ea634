/*
 * Passes bus events to the recorder's sink as message type 3, packing the name, the timestamp in
 * milliseconds and the params into one Bundle.
 */
package app.analytics;

import android.os.Bundle;

import events.EventBus;

public final class EventLogger implements EventBus.EventListener {
    public final EventRecorder recorder;

    @Override // events.EventBus.EventListener
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // The null check comes first, so equals is never called on a null origin.
        if (origin == null || origin.equals("crash") || EventNames.excluded.contains(name)) {
            return;
        }
        Bundle message = new Bundle();
        message.putString("name", name);
        message.putLong("timestampInMillis", timestamp);
        message.putBundle("params", params);
        this.recorder.sink.send(3, message);
    }

    public EventLogger(EventRecorder eventRecorder) {
        this.recorder = eventRecorder;
    }
}
