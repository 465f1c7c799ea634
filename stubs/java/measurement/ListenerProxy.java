// Stands in for the measurement service's listener proxy.
package measurement;

public class ListenerProxy {
}
