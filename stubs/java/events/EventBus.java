// Stands in for the measurement SDK's event bus: logged events go to every registered listener.
package events;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void logEvent(String origin, String name, Bundle params, long timestamp) {
        for (EventListener listener : listeners) {
            listener.onEvent(origin, name, params, timestamp);
        }
    }

    public interface EventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
