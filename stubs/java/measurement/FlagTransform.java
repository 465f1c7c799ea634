// Stands in for a measurement flag-set transform.
package measurement;

import flags.FlagSet;

public interface FlagTransform {
    FlagSet registerTopic(FlagValue value);
}
