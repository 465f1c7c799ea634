// Stands in for Firebase Messaging's RequestDeduplicator: in-flight token requests by key.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import tasks.PendingResult;

public class RequestDeduplicator {
    public final Executor executor;
    public final Map<String, PendingResult> getTokenRequests = new HashMap<>();

    /**
     * This class only holds the map, while Firebase's getOrStartGetTokenRequest starts requests
     * and shares them by key.
     */
    public RequestDeduplicator(Executor executor) {
        this.executor = executor;
    }
}
