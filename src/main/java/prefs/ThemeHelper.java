/*
 * Keeps the theme choice as an int under "theme" in the same "setting" file ConfigStore uses; an
 * unset value reads as 0.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The chosen theme in the settings file: 0 light, 1 dark, 2 primary. */
public class ThemeHelper {
    public final SharedPreferences preferences;

    public ThemeHelper(Context context) {
        this.preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void saveTheme(int theme) {
        // Takes a fresh editor on each call instead of holding one.
        preferences.edit().putInt("theme", theme).apply();
    }

    public int getTheme() {
        return preferences.getInt("theme", 0);
    }
}
