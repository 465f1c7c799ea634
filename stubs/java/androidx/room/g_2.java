// Stands in for Room's package-private QueryInterceptorDatabase (shrunk name) and its query callback.
package androidx.room;

import java.util.List;

public class g_2 {
    public a_2 a;

    public interface a_2 {
        void a(String sql, List bindArgs);
    }
}
