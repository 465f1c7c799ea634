// Stands in for a library session whose work runs on its own executor.
package sessions;

import java.util.concurrent.Executor;

public class Session {
    public final Executor executor;
    public volatile boolean started;

    public Session(Executor executor) {
        this.executor = executor;
    }
}
