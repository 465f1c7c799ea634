/*
 * Feeds a received push through OneSignal.notificationReceived and checks the event it returns.
 * The completed notification must be a copy of the input, and it must carry a
 * NotificationExtender. Applied to a NotificationCompat builder, that extender must set the small
 * icon to ic_thumbnail and the colour to colorPrimary.
 */
package com.fenrivik.radio.notification;

import static org.junit.Assert.*;

import android.app.Notification;
import android.content.Context;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import extender.NotificationExtender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceExtensionTest {
    @Test
    public void pushIsShownWithTheAppsIconAndColour() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OSNotification received = new OSNotification();
        OSNotificationReceivedEvent event = OneSignal.notificationReceived(context, received);
        // assertNotSame compares references, so the completed notification must be another object
        // than the one passed in.
        assertNotSame("a copy is completed", received, event.completed);
        assertTrue(event.completed.notificationExtender instanceof NotificationExtender);
        // Building with the extender applied shows what it sets on a real notification, here on
        // channel "push".
        Notification shown = new NotificationCompat.Builder(context, "push").extend(event.completed.notificationExtender).build();
        assertEquals(R.drawable.ic_thumbnail, shown.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), shown.color);
    }
}
