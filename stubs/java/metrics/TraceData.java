// Stands in for Firebase Performance's trace metric.
package metrics;

public class TraceData {
}
