// Stands in for FirebaseInstallations; doRegistrationOrRefresh(forceRefresh) starts a registration or refresh.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public boolean registered;
    public boolean forcedRefresh;

    public void doRegistrationOrRefresh(boolean forceRefresh) {
        // This only records the call, while Firebase's version contacts the Installations server.
        registered = true;
        forcedRefresh = forceRefresh;
    }
}
