/*
 * Passes the permission name to ContextCompat.checkSelfPermission and returns its result
 * unchanged, granted or denied.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission check that works below API 23 too; 0 (PERMISSION_GRANTED) means granted.
 */
public final class PermissionUtils {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
