// Stands in for Firebase Messaging's EnhancedIntentService: intents it is handed are processed in order.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class EnhancedIntentService {
    public final List<Intent> handled = new ArrayList<>();

    public synchronized void a(Intent intent) {
        handled.add(intent);
    }
}
