// Stands in for the measurement SDK's access to the Gservices settings.
package measurement;

import android.content.Context;

public class SettingsSource {
    public final Context context;

    public SettingsSource(Context context) {
        this.context = context;
    }
}
