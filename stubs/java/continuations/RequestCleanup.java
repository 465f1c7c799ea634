// Stands in for Firebase Messaging's request deduplicator cleanup: a finished request leaves the cache.
package continuations;

import tasks.PendingResult;
import tasks.ResultContinuation;

public class RequestCleanup implements ResultContinuation {
    public final com.google.firebase.messaging.RequestDeduplicator requests;
    public final String key;

    public RequestCleanup(com.google.firebase.messaging.RequestDeduplicator requests, String key) {
        this.requests = requests;
        this.key = key;
    }

    /** Drops the key so a later call starts a new request; passes the finished result on. */
    @Override
    public Object then(PendingResult result) {
        synchronized (requests) {
            requests.getTokenRequests.remove(key);
        }
        return result.getResult();
    }
}
