/*
 * Handles each OneSignal remote notification as it arrives. It logs the event and any action
 * buttons at verbose level, then wraps the notification in a mutable copy and attaches a
 * NotificationExtender built from the context. Completing the event with that copy hands the
 * changed notification back to OneSignal for display.
 */
package com.fenrivik.radio.notification;

import android.content.Context;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.util.List;

import extender.NotificationExtender;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {

        OneSignal.Log(OneSignal.LOG_LEVEL.VERBOSE, "OSRemoteNotificationReceivedHandler fired! " +
                "with OSNotificationReceived: " + notificationReceivedEvent.toString(), null);

        OSNotification notification = notificationReceivedEvent.notification;

        List<OSNotification.ActionButton> actionButtons = notification.actionButtons;
        // The null check keeps a notification that has no button list from throwing in the loop.
        if (actionButtons != null) {
            for (OSNotification.ActionButton button : actionButtons) {
                OneSignal.Log(OneSignal.LOG_LEVEL.VERBOSE, "ActionButton: " + button.toString(), null);
            }
        }

        OSNotification mutableNotification = new OSMutableNotification(notification);
        mutableNotification.notificationExtender = new NotificationExtender(context);
        notificationReceivedEvent.complete(mutableNotification);
    }
}
