// Stands in for Firebase components' LazySet: providers queue until the set is materialized.
package components;

import java.util.HashSet;
import java.util.Set;

public class LazyValueSet {
    /** Null until the set is materialized. */
    public volatile Set values;
    public final Set providers = new HashSet();
}
