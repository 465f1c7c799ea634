/*
 * Resolves a colour resource to its int value through ContextCompat, on every API level.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource as an int, on every API level. */
public final class ColorCompat {

    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
