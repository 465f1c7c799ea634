// Stands in for the OneSignal SDK: the app id pushes are for, its log, and a push arriving, handed to the
// app's notification service extension.
package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class OneSignal {
    public static String appId;

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void Log(LOG_LEVEL level, String message, Throwable throwable) {
        // Every level but NONE is logged here, while OneSignal drops messages above its logcat
        // level, which is WARN by default.
        if (level != LOG_LEVEL.NONE) {
            // FATAL..VERBOSE are android.util.Log's ASSERT..VERBOSE.
            android.util.Log.println(8 - level.ordinal(), "OneSignal",
                    throwable == null ? message : message + '\n' + android.util.Log.getStackTraceString(throwable));
        }
    }

    /**
     * A push arrives: the handler class named by the manifest meta-data
     * "com.onesignal.NotificationServiceExtension" gets it, and the event keeps what the handler
     * completes it with. Without a handler the notification is completed as received.
     */
    public static OSNotificationReceivedEvent notificationReceived(Context context, OSNotification notification) throws Exception {
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String handler = metaData == null ? null : metaData.getString("com.onesignal.NotificationServiceExtension");
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        // The handler runs synchronously here, with none of OneSignal's timeout that completes an
        // event the handler leaves open.
        if (handler == null) {
            event.complete(notification);
        } else {
            ((OSRemoteNotificationReceivedHandler) Class.forName(handler).getDeclaredConstructor().newInstance())
                    .remoteNotificationReceived(context, event);
        }
        return event;
    }
}
