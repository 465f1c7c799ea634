// Stands in for FirebaseInstallations (shrunk name); b(forceRefresh) starts a registration or refresh.
package com.google.firebase.installations;

public class b_2 {
    public boolean registered;
    public boolean forcedRefresh;

    public void b(boolean forceRefresh) {
        registered = true;
        forcedRefresh = forceRefresh;
    }
}
