/*
 * Checks the permission screen under Robolectric: the grant path has to end in MainActivity and
 * finish this screen. The privacy button has to show the policy stored in ConfigStore, and the
 * close button has to finish the activity.
 */
package com.fenrivik.radio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.fenrivik.allbanglafmradiobangladesh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * JUnit makes a new test object for each test method, so every test gets a freshly set-up
     * activity.
     */
    final ActivityPermission activity = Robolectric.buildActivity(ActivityPermission.class).setup().get();

    @Test
    public void grantOpensMain() {
        activity.findViewById(R.id.btn_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen must ask with request code 102, and the result below is sent back under the
        // same code.
        assertEquals(102, request.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Robolectric grants the permission but does not call back, so the test calls
        // onRequestPermissionsResult itself; 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{0});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyShowsStoredPolicyAndCloseFinishes() {
        // commit() writes before it returns, so the policy is stored before the button reads it.
        activity.configStore.editor.putString("privacy_policy", "<p>Kept on the phone</p>").commit();
        activity.findViewById(R.id.btn_privacy).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // trim() drops whitespace left by rendering the "<p>" block, leaving only its text.
        assertEquals("Kept on the phone", message.getText().toString().trim());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
