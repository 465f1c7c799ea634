// Stands in for the analytics connector's set of internal event names that are not passed to listeners.
package app.analytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class EventNames {
    public static final Set<String> excluded = new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire"));
}
