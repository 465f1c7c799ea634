/*
 * Handles clicks on the permission screen. The kind chooses the action: 1 closes the activity, 0
 * asks for the phone-state permission, and any other value shows the privacy policy dialog.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.ActivityPermission;

import compat.PermissionUtils;

import java.util.Objects;

public final class ActivityPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityPermission activity;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                this.activity.finish();
                return;
            // Although default is written before case 0, Java still sends kind 0 to its own case,
            // so only values other than 0 and 1 land here.
            default:
                ActivityPermission activityPermission = this.activity;
                // Throws NullPointerException before any dialog is built if the activity is null.
                Objects.requireNonNull(activityPermission);
                AlertDialog.Builder builder = new AlertDialog.Builder(activityPermission);
                builder.setTitle(activityPermission.getString(R.string.title_about_privacy));
                // The stored policy text is read as HTML; if the key is unset, the message is
                // empty.
                builder.setMessage(Html.fromHtml(activityPermission.configStore.preferences.getString("privacy_policy", "")));
                // A null listener makes the OK button only close the dialog.
                builder.setPositiveButton(activityPermission.getString(R.string.option_ok), null);
                builder.show();
                return;
            case 0:
                ActivityPermission requestingActivity = this.activity;
                // The request is made only when the permission is missing.
                if (PermissionUtils.checkPermission(requestingActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Runtime permission requests exist only from API 23 (M). On older versions
                    // the permission is granted at install, so nothing is requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The result comes back to the activity tagged with request code 102.
                        requestingActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 102);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ActivityPermissionClickListener(ActivityPermission activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
