/*
 * Wraps the private "setting" preferences with one Editor, created in the constructor and reused
 * by every setter. Each setter applies at once.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrivik.allbanglafmradiobangladesh.R;

/**
 * The app's settings file "setting": backend address, stored config values, playing flag, theme
 * flag and sleep timer. Callers read preferences directly and batch writes through editor.
 */
public class ConfigStore {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Every setter calls apply on this same editor, so apply also writes any changes a caller has
     * left pending on it.
     */
    public final SharedPreferences.Editor editor;

    public ConfigStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /** The backend's address: the stored "base_url", else the one the resources give. */
    public String getBaseUrl() {
        // A stored value always wins; the resource string is used only while "base_url" is absent.
        return preferences.getString("base_url", context.getString(R.string.base_url));
    }

    public void setDarkTheme(Boolean dark) {
        editor.putBoolean("dark_theme", dark).apply();
    }

    public void setPlaying(boolean playing) {
        editor.putBoolean("playing", playing).apply();
    }

    /** The alarm's request code goes under "sleepTimeID", where cancelling reads it back. */
    public void setSleepTime(Boolean on, long time, int requestCode) {
        // The flag, time and request code are written together in one apply.
        editor.putBoolean("sleep_timer", on).putLong("sleep_time", time).putInt("sleepTimeID", requestCode).apply();
    }

    public boolean isSleepTimerOn() {
        return preferences.getBoolean("sleep_timer", false);
    }

    public long getSleepTimerTime() {
        // Returns 0 when no time has been stored.
        return preferences.getLong("sleep_time", 0L);
    }
}
