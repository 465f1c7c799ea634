// Stands in for Firebase Performance's CPU gauge collector.
package gauges;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import metrics.CpuReading;
import timing.Stopwatch;

public class CpuCollector {
    public final Queue<CpuReading> readings = new ConcurrentLinkedQueue<>();

    /** User and system CPU ticks of this process from /proc/self/stat; null when it cannot be read. */
    public CpuReading collectReading(Stopwatch stopwatch) {
        try {
            String stat = new String(Files.readAllBytes(Paths.get("/proc/self/stat")));
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
            // The CPU times stay in raw clock ticks here, whereas Firebase Performance converts
            // them to microseconds.
            return new CpuReading(stopwatch.elapsedMicros(), Long.parseLong(fields[11]), Long.parseLong(fields[12]));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
