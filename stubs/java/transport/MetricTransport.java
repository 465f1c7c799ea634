// Stands in for Firebase Performance's TransportManager: records are stamped with the process state and sent.
package transport;

import java.util.ArrayList;
import java.util.List;

import metrics.MetricRecord;
import metrics.ProcessState;

public class MetricTransport {
    public final List<MetricRecord> sent = new ArrayList<>();

    public synchronized void send(MetricRecord.Builder builder, ProcessState state) {
        builder.copyOnWrite();
        builder.instance.processState = state;
        sent.add(builder.build());
    }
}
