// Stands in for the analytics connector and the sink its registered listeners report to.
package connector;

public class AnalyticsSource {
    public interface AnalyticsSink {
    }
}
