// Stands in for Firebase Performance's memory gauge collector.
package gauges;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import metrics.MemoryReading;
import timing.Stopwatch;

public class MemoryCollector {
    public final Queue<MemoryReading> readings = new ConcurrentLinkedQueue<>();

    /** The memory this process uses now, stamped with the stopwatch's time. */
    public MemoryReading collectReading(Stopwatch stopwatch) {
        Runtime runtime = Runtime.getRuntime();
        return new MemoryReading(stopwatch.elapsedMicros(), (runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }
}
