// Stands in for Firebase Performance's memory metric reading.
package metrics;

public class MemoryReading {
    public final long timestampUs;
    public final long usedMemoryKb;

    public MemoryReading(long timestampUs, long usedMemoryKb) {
        this.timestampUs = timestampUs;
        this.usedMemoryKb = usedMemoryKb;
    }
}
