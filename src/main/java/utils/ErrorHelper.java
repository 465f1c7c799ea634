/*
 * Static-only helper with a private constructor; it writes a warning to the log when a page fails
 * to load.
 */
package utils;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.fenrivik.allbanglafmradiobangladesh.R;

/** Reports a list page that failed to load; the screens show their own failed view. */
public final class ErrorHelper {

    private ErrorHelper() {
    }

    /** Logs the failure under the screen's activity; a detached screen (null) is skipped. */
    public static void handleError(FragmentActivity activity) {
        if (activity != null) {
            // Logged under the tag "ErrorHelper": the activity's local class name, a colon, then
            // the failed_text string.
            Log.w("ErrorHelper", activity.getLocalClassName() + ": " + activity.getString(R.string.failed_text));
        }
    }
}
