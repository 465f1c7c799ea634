// Stands in for Firebase Performance's memory gauge collector.
package gauges;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import metrics.GaugeReading;
import timing.Stopwatch;

public class GaugeCollector {
    public final Queue<GaugeReading> readings = new ConcurrentLinkedQueue<>();

    /** The memory this process uses now, stamped with the stopwatch's time. */
    public GaugeReading collectReading(Stopwatch stopwatch) {
        Runtime runtime = Runtime.getRuntime();
        return new GaugeReading(stopwatch.elapsedMicros(), (runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }
}
