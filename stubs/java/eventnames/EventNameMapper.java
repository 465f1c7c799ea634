// Stands in for the analytics connector's mapping from internal event names to public ones.
package eventnames;

import java.util.HashMap;
import java.util.Map;

public class EventNameMapper {
    private static final Map<String, String> PUBLIC_NAMES = new HashMap<>();

    static {
        // Only these four names map here, while the real mapping holds many more.
        PUBLIC_NAMES.put("_ae", "app_exception");
        PUBLIC_NAMES.put("_e", "user_engagement");
        PUBLIC_NAMES.put("_f", "first_open");
        PUBLIC_NAMES.put("_s", "session_start");
    }

    /** The public name, or null when the name has none. */
    public static String map(String name) {
        return PUBLIC_NAMES.get(name);
    }
}
