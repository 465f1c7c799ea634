// Stands in for a measurement flag set: values by key, and which keys were registered.
package flags;

import java.util.HashMap;
import java.util.Map;

import measurement.FlagValue;

public class FlagSet {
    public final Map<String, FlagValue> values = new HashMap<>();
    public final Map<String, Boolean> registered = new HashMap<>();

    public FlagSet copy() {
        FlagSet copy = new FlagSet();
        copy.values.putAll(values);
        copy.registered.putAll(registered);
        return copy;
    }

    public void put(String key, FlagValue value) {
        values.put(key, value);
    }
}
