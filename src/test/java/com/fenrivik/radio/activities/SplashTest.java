/*
 * Checks startup: the application fetching its settings, and the splash screen storing ad values
 * and the privacy policy before it moves on. Each test waits for the splash to finish and then
 * reads the activity it started next. With no permission granted, that is ActivityPermission. With
 * READ_PHONE_STATE granted and a failed load, it is MainActivity, and the stored ad_status stays
 * as it was.
 */
package com.fenrivik.radio.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendStandIn;
import prefs.AdConfig;
import prefs.ConfigStore;
import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * This is Robolectric's application, already created before any test changes base_url.
     */
    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    static String next(Activity activity) {
        // Pops the next recorded start, so each call returns a different intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void applicationLoadsSettings() throws Exception {
        TestEnv.useBackend(app);
        // onCreate is called again so the settings load runs against the base_url set just above.
        app.onCreate();
        TestEnv.until(() -> app.settings != null);
        assertEquals("radio_news", app.settings.fcm_notification_topic);
    }

    /** Settings with ads "on": stored as "1" with the native ad values and the policy; no permission yet. */
    @Test
    public void storesSettingsAndOpensPermissionScreen() throws Exception {
        // A separate backend serving the files under src/test/resources/startup. The finally block
        // stops it, so it outlives this test only if stop fails.
        BackendStandIn backend = BackendStandIn.start(new File("src/test/resources/startup"));
        try {
            new ConfigStore(app).editor.putString("base_url", backend.baseUrl()).commit();
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            TestEnv.until(splash::isFinishing);
            AdConfig adConfig = new AdConfig(app);
            assertEquals("1", adConfig.getAdStatus());
            // Default 0 makes a missing key fail the assertion instead of passing by chance.
            assertEquals(6, adConfig.preferences.getInt("native_ad_interval", 0));
            assertEquals(3, adConfig.preferences.getInt("native_ad_index", 0));
            assertEquals("<p>Kept on the phone</p>", new ConfigStore(app).preferences.getString("privacy_policy", ""));
            assertEquals(ActivityPermission.class.getName(), next(splash));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void failedLoadKeepsStoredValuesAndGoesOn() {
        TestEnv.useDeadBackend(app);
        new AdConfig(app).editor.putString("ad_status", "1").commit();
        // With this permission granted, the splash skips the permission screen that the previous
        // test ends on.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        TestEnv.until(splash::isFinishing);
        assertEquals("1", new AdConfig(app).getAdStatus());
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
