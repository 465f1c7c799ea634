// Stands in for Firebase Messaging's Metadata: the default sender id.
package com.google.firebase.messaging;

public class Metadata {
    /** The sender id is the project number, the second part of the app id "1:<number>:android:<hash>". */
    public static String getDefaultSenderId(String appId) {
        // Firebase's version returns the options' GCM sender id first, when one is set.
        if (appId == null) {
            return null;
        }
        String[] parts = appId.split(":");
        return parts.length > 1 ? parts[1] : null;
    }
}
