// Stands in for Room's package-private InvalidationTracker (shrunk name) and its ObservedTableTracker.
package androidx.room;

public class d_2 {
    public boolean f;
    public b_2 h = new b_2();

    public static class b_2 {
        public boolean[] b = new boolean[0];
        public boolean d;
    }
}
