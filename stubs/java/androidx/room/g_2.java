// Stands in for Room's package-private QueryInterceptorDatabase (shrunk name) and its query callback.
package androidx.room;

public class g_2 {
    public RoomDatabase.QueryCallback queryCallback;
}
