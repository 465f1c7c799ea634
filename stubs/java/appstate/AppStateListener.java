// Stands in for Firebase Performance's app-state callback.
package appstate;

public interface AppStateListener {
    void onAppStateChanged(AppState state);
}
