// Stands in for Firebase Performance's gauge metric.
package metrics;

public class GaugeData {
}
