// Stands in for OneSignal's received notification: its action buttons and the extender it is shown with.
package com.onesignal;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class OSNotification {
    public List<ActionButton> actionButtons;
    public NotificationCompat.Extender notificationExtender;

    public static class ActionButton {
        public final String id;
        public final String text;

        public ActionButton(String id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String toString() {
            return "ActionButton{id=" + id + ", text=" + text + "}";
        }
    }
}
