// Stands in for ExoPlayer's Log: errors go to android.util.Log.
package util;

public class Logger {
    public static void error(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
