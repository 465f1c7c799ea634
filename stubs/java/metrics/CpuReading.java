// Stands in for Firebase Performance's CPU metric reading.
package metrics;

public class CpuReading {
    public final long timestampUs;
    public final long userTimeTicks;
    public final long systemTimeTicks;

    public CpuReading(long timestampUs, long userTimeTicks, long systemTimeTicks) {
        this.timestampUs = timestampUs;
        this.userTimeTicks = userTimeTicks;
        this.systemTimeTicks = systemTimeTicks;
    }
}
