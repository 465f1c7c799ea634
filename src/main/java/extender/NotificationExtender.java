/*
 * Implements NotificationCompat.Extender for notifications built elsewhere. extend sets the app
 * thumbnail as the small icon and the primary colour as the accent, then returns the same builder
 * so calls can chain. The context is kept only to resolve that colour.
 */
package extender;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenrivik.allbanglafmradiobangladesh.R;

/**
 * Shows a pushed notification with the app's small icon and primary colour.
 */
public class NotificationExtender implements NotificationCompat.Extender {
    public final Context context;

    public NotificationExtender(Context context) {
        this.context = context;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return builder.setSmallIcon(R.drawable.ic_thumbnail)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
