// Stands in for OneSignal's notification-received event; complete() hands back the notification to show.
package com.onesignal;

public class OSNotificationReceivedEvent {
    public final OSNotification notification;
    public OSNotification completed;
    public boolean isComplete;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public synchronized void complete(OSNotification notification) {
        // A later call overwrites the earlier one here, while OneSignal ignores calls after the
        // first.
        completed = notification;
        isComplete = true;
    }

    @Override
    public String toString() {
        return "OSNotificationReceivedEvent{isComplete=" + isComplete + ", notification=" + notification + "}";
    }
}
