// Stands in for Gservices' process-wide caches of settings read from its content provider.
package measurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SettingsCache {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static HashMap<String, String> stringCache;
    public static final HashMap<String, Boolean> booleanCache = new HashMap<>();
    public static final HashMap<String, Integer> intCache = new HashMap<>();
    public static final HashMap<String, Long> longCache = new HashMap<>();
    public static final HashMap<String, Float> floatCache = new HashMap<>();
    public static Object version;

    /** Caches the value only if the caches are still of the generation it was read in. */
    public static void store(Object readVersion, String key, String value) {
        synchronized (SettingsCache.class) {
            if (readVersion == version) {
                stringCache.put(key, value);
            }
        }
    }
}
