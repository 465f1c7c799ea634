// Stands in for Gservices' content observer: any change invalidates the caches.
package measurement;

import android.database.ContentObserver;

public class SettingsObserver extends ContentObserver {
    public SettingsObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        SettingsCache.invalidated.set(true);
    }
}
