// Stands in for Firebase Performance's PerfMetric message (protobuf-lite style builder).
package metrics;

public class MetricRecord {
    public RequestData requestData;
    public TraceData traceData;
    public GaugeData gaugeData;
    public ProcessState processState;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setRequestData(MetricRecord record, RequestData data) {
        record.requestData = data;
    }

    public static void setTraceData(MetricRecord record, TraceData data) {
        record.traceData = data;
    }

    public static void setGaugeData(MetricRecord record, GaugeData data) {
        record.gaugeData = data;
    }

    MetricRecord copy() {
        MetricRecord copy = new MetricRecord();
        copy.requestData = requestData;
        copy.traceData = traceData;
        copy.gaugeData = gaugeData;
        copy.processState = processState;
        return copy;
    }

    /** Edits one record; once built, the next edit works on a copy so the built record stays as it was. */
    public static class Builder {
        public MetricRecord instance = new MetricRecord();
        private boolean built;

        public void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        public MetricRecord build() {
            built = true;
            return instance;
        }
    }
}
