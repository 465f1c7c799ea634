// Stands in for Firebase Performance's Timer (time source of the CPU and memory gauges).
package timing;

public class Stopwatch {
    private final long startNanos = System.nanoTime();

    public long elapsedMicros() {
        return (System.nanoTime() - startNanos) / 1000;
    }
}
