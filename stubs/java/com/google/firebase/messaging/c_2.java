// Stands in for Firebase Messaging's RequestDeduplicator (shrunk name): in-flight token requests by key.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import tasks.PendingResult;

public class c_2 {
    public final Executor a;
    public final Map<String, PendingResult> b = new HashMap<>();

    public c_2(Executor executor) {
        this.a = executor;
    }
}
