// Stands in for Firebase Cloud Messaging: topic subscriptions, its RPC and its token-request cache.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

import rpc.MessagingRpc;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final MessagingRpc gmsRpc;
    public final RequestDeduplicator requestDeduplicator;
    public final Set<String> topics = new LinkedHashSet<>();

    public FirebaseMessaging(MessagingRpc rpc, RequestDeduplicator requests) {
        this.gmsRpc = rpc;
        this.requestDeduplicator = requests;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(new MessagingRpc(null), new RequestDeduplicator(Runnable::run));
        }
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        // This only records the topic, while Firebase's version sends the subscription to FCM and
        // returns a Task.
        topics.add(topic);
    }
}
