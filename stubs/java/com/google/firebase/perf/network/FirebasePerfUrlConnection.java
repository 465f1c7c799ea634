// Stands in for Firebase Performance's URLConnection wrapper: the connection is handed back unmeasured.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
