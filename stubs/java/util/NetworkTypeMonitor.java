// Stands in for ExoPlayer's NetworkTypeObserver.
package util;

public class NetworkTypeMonitor {
    public final Object lock = new Object();
    public int networkType;

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
