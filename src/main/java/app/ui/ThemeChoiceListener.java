/*
 * Records the theme picked in a single-choice list by storing themes[which] on the activity.
 * Nothing is applied here; DialogClickListener kind 0 later reads selectedTheme.
 */
package app.ui;

import android.content.DialogInterface;

import com.fenrivik.radio.activities.MainActivity;

import java.util.Objects;

public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] themes;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // which must be a valid index into themes, or this throws.
        mainActivity.selectedTheme = themes[which];
    }

    public ThemeChoiceListener(MainActivity mainActivity, String[] themes) {
        this.activity = mainActivity;
        this.themes = themes;
    }
}
