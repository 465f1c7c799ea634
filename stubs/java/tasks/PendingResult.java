// Stands in for Play services' Task: a result set once; continuations run on their executor once it is set.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingResult {
    private Object result;
    private boolean complete;
    private final List<Runnable> continuations = new ArrayList<>();

    public synchronized Object getResult() {
        // Before a result is set this gives null, unlike Play services' Task, which throws
        // IllegalStateException.
        return result;
    }

    public void setResult(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            result = value;
            complete = true;
            toRun = new ArrayList<>(continuations);
            continuations.clear();
        }
        for (Runnable continuation : toRun) {
            continuation.run();
        }
    }

    /** A result that gets what the continuation makes of this one, once this one is set. */
    public PendingResult continueWith(Executor executor, ResultContinuation continuation) {
        PendingResult next = new PendingResult();
        Runnable step = () -> executor.execute(() -> next.setResult(continuation.then(this)));
        synchronized (this) {
            if (!complete) {
                continuations.add(step);
                return next;
            }
        }
        step.run();
        return next;
    }
}
