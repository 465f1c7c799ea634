/*
 * Reads the stored ad settings from the private "ads_setting" preferences. Writes go through the
 * shared editor, and callers must apply or commit them themselves.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad values the splash stores from the settings, in "ads_setting". */
public class AdConfig {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AdConfig(Context context) {
        this.preferences = context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public String getAdStatus() {
        // When nothing has been stored yet, this returns "0".
        return preferences.getString("ad_status", "0");
    }

    public String getAdType() {
        return preferences.getString("ad_type", "");
    }
}
