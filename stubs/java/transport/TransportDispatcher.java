// Stands in for Firebase Performance's dispatcher of queued events; it hands them to the transport.
package transport;

import metrics.MetricRecord;
import metrics.ProcessState;

public class TransportDispatcher {
    public final MetricTransport transport;

    public TransportDispatcher(MetricTransport transport) {
        this.transport = transport;
    }

    public void send(MetricRecord.Builder event, ProcessState appState) {
        transport.send(event, appState);
    }
}
