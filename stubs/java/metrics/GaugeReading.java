// Stands in for Firebase Performance's memory metric reading.
package metrics;

public class GaugeReading {
    public final long timestampUs;
    public final long usedMemoryKb;

    public GaugeReading(long timestampUs, long usedMemoryKb) {
        this.timestampUs = timestampUs;
        this.usedMemoryKb = usedMemoryKb;
    }
}
