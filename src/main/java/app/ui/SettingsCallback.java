/*
 * Receives the remote settings reply for the splash screen. On success it stores the settings on
 * the splash, writes the ad keys to the ad config, then writes the notification, link and policy
 * keys to the config store. Each return path, whether the body is null, the status is not "ok",
 * the request fails or the writes succeed, ends by calling proceed() on the splash.
 */
package app.ui;

import android.util.Log;

import com.fenrivik.radio.activities.ActivitySplash;
import com.fenrivik.radio.callbacks.CallbackSettings;
import com.fenrivik.radio.models.Settings;

import prefs.AdConfig;
import prefs.ConfigStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsCallback implements Callback<CallbackSettings> {
    public final ActivitySplash splash;

    public SettingsCallback(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    @Override
    public void onResponse(Call<CallbackSettings> call, Response<CallbackSettings> response) {
        CallbackSettings callbackSettings;
        // A missing body or any status other than "ok" skips every write, so values stored earlier
        // stay in place.
        if ((callbackSettings = response.body()) == null || !callbackSettings.status.equals("ok")) {
            this.splash.proceed();
            return;
        }
        Settings settings = callbackSettings.settings;
        // The settings are stored on the splash before any key is written.
        this.splash.settings = settings;
        AdConfig adConfig = this.splash.adConfig;
        // These keys are written to the ad config and applied as one batch below. Only the text
        // "on" is rewritten: "on" becomes "1", while "off" stays "off".
        adConfig.editor.putString("ad_status", settings.ad_status.replace("on", "1"));
        adConfig.editor.putString("ad_type", settings.ad_type);
        adConfig.editor.putString("admob_publisher_id", settings.admob_publisher_id);
        adConfig.editor.putString("admob_app_id", settings.admob_app_id);
        adConfig.editor.putString("admob_banner_unit_id", settings.admob_banner_unit_id);
        adConfig.editor.putString("admob_interstitial_unit_id", settings.admob_interstitial_unit_id);
        adConfig.editor.putString("admob_native_unit_id", settings.admob_native_unit_id);
        adConfig.editor.putString("admob_app_open_ad_unit_id", settings.admob_app_open_ad_unit_id);
        adConfig.editor.putString("fan_banner_unit_id", settings.fan_banner_unit_id);
        adConfig.editor.putString("fan_interstitial_unit_id", settings.fan_interstitial_unit_id);
        adConfig.editor.putString("fan_native_unit_id", settings.fan_native_unit_id);
        adConfig.editor.putString("startapp_app_id", settings.startapp_app_id);
        adConfig.editor.putString("unity_game_id", settings.unity_game_id);
        adConfig.editor.putString("unity_banner_placement_id", settings.unity_banner_placement_id);
        adConfig.editor.putString("unity_interstitial_placement_id", settings.unity_interstitial_placement_id);
        adConfig.editor.putString("applovin_banner_ad_unit_id", settings.applovin_banner_ad_unit_id);
        adConfig.editor.putString("applovin_interstitial_ad_unit_id", settings.applovin_interstitial_ad_unit_id);
        adConfig.editor.putString("mopub_banner_ad_unit_id", settings.mopub_banner_ad_unit_id);
        adConfig.editor.putString("mopub_interstitial_ad_unit_id", settings.mopub_interstitial_ad_unit_id);
        // Only these three ad values are stored as ints; every other ad key is stored as a string.
        adConfig.editor.putInt("interstitial_ad_interval", settings.interstitial_ad_interval);
        adConfig.editor.putInt("native_ad_interval", settings.native_ad_interval);
        adConfig.editor.putInt("native_ad_index", settings.native_ad_index);
        // The ad batch is applied on its own, before any config-store key is written.
        adConfig.editor.apply();
        ConfigStore configStore = this.splash.configStore;
        // The "privacy_policy" key written below is the key the permission screen's privacy dialog
        // reads as HTML.
        configStore.editor.putString("fcm_notification_topic", settings.fcm_notification_topic);
        configStore.editor.putString("onesignal_app_id", settings.onesignal_app_id);
        configStore.editor.putString("more_apps_url", settings.more_apps_url);
        configStore.editor.putString("privacy_policy", settings.privacy_policy);
        configStore.editor.apply();
        Log.d("ActivitySplash", "success load config");
        // The splash moves on only after both batches have been applied.
        this.splash.proceed();
    }

    @Override
    public void onFailure(Call<CallbackSettings> call, Throwable throwable) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the logger.
        Log.e("onFailure", "" + throwable.getMessage());
        // A failed request still lets the splash continue, keeping whatever settings were stored
        // before.
        this.splash.proceed();
    }
}
