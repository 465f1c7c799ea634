// Stands in for Firebase Performance's queued metric event.
package transport;

import metrics.MetricRecord;
import metrics.ProcessState;

public class PendingEvent {
    public final MetricRecord.Builder event;
    public final ProcessState appState;

    public PendingEvent(MetricRecord.Builder event, ProcessState appState) {
        this.event = event;
        this.appState = appState;
    }
}
