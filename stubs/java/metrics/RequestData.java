// Stands in for Firebase Performance's network request metric.
package metrics;

public class RequestData {
}
