// Stands in for a library registry of sources whose results are still awaited.
package listeners;

import java.util.HashSet;
import java.util.Set;

import tasks.ResultSource;

public class ListenerRegistry {
    public final Set<ResultSource> pending = new HashSet<>();
}
