// Stands in for Firebase Messaging's EnhancedIntentService: the intents whose tasks finished, in order.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class EnhancedIntentService {
    public final List<Intent> finished = new ArrayList<>();

    public synchronized void finishTask(Intent intent) {
        // This only records the intent, while Firebase's version stops the service once no tasks
        // remain.
        finished.add(intent);
    }
}
