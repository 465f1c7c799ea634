// Stands in for Room's package-private InvalidationTracker (shrunk name) and its ObservedTableTracker.
package androidx.room;

public class d_2 {
    public boolean initialized;
    public ObservedTableTracker observedTableTracker = new ObservedTableTracker();

    public static class ObservedTableTracker {
        public boolean[] triggerStates = new boolean[0];
        public boolean needsSync;
    }
}
