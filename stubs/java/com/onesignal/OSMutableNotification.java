// Stands in for OneSignal's editable copy of a received notification.
package com.onesignal;

public class OSMutableNotification extends OSNotification {
    public OSMutableNotification(OSNotification notification) {
        actionButtons = notification.actionButtons;
        notificationExtender = notification.notificationExtender;
    }
}
