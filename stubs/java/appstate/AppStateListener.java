// Stands in for Firebase Performance's app-state callback.
package appstate;

import metrics.ProcessState;

public interface AppStateListener {
    void onAppStateChanged(ProcessState state);
}
