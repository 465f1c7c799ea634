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

/**
 * Every path ends in exactly one splash.proceed(), so startup continues whether the settings load,
 * are rejected or fail.
 */
public class SettingsCallback implements Callback<CallbackSettings> {
    public final ActivitySplash splash;

    public SettingsCallback(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    @Override
    public void onResponse(Call<CallbackSettings> call, Response<CallbackSettings> response) {
        CallbackSettings callbackSettings;
        // A missing body or any status other than "ok" skips all stores and keeps the values saved
        // earlier.
        if ((callbackSettings = response.body()) == null || !callbackSettings.status.equals("ok")) {
            this.splash.proceed();
            return;
        }
        ActivitySplash activitySplash = this.splash;
        Settings settings = callbackSettings.settings;
        // The settings are stored on the splash first because the reads below go through
        // splash.settings.
        activitySplash.settings = settings;
        AdConfig adConfig = activitySplash.adConfig;
        // Only the text "on" is rewritten: "on" becomes "1", while "off" stays "off".
        String adStatus = settings.ad_status.replace("on", "1");
        Settings savedSettings = this.splash.settings;
        String adType = savedSettings.ad_type;
        String admobPublisherId = savedSettings.admob_publisher_id;
        String admobAppId = savedSettings.admob_app_id;
        String admobBannerUnitId = savedSettings.admob_banner_unit_id;
        String admobInterstitialUnitId = savedSettings.admob_interstitial_unit_id;
        String admobNativeUnitId = savedSettings.admob_native_unit_id;
        String admobAppOpenAdUnitId = savedSettings.admob_app_open_ad_unit_id;
        String fanBannerUnitId = savedSettings.fan_banner_unit_id;
        String fanInterstitialUnitId = savedSettings.fan_interstitial_unit_id;
        String fanNativeUnitId = savedSettings.fan_native_unit_id;
        String startappAppId = savedSettings.startapp_app_id;
        String unityGameId = savedSettings.unity_game_id;
        String unityBannerPlacementId = savedSettings.unity_banner_placement_id;
        String unityInterstitialPlacementId = savedSettings.unity_interstitial_placement_id;
        String applovinBannerAdUnitId = savedSettings.applovin_banner_ad_unit_id;
        String applovinInterstitialAdUnitId = savedSettings.applovin_interstitial_ad_unit_id;
        String mopubBannerAdUnitId = savedSettings.mopub_banner_ad_unit_id;
        String mopubInterstitialAdUnitId = savedSettings.mopub_interstitial_ad_unit_id;
        int interstitialAdInterval = savedSettings.interstitial_ad_interval;
        int nativeAdInterval = savedSettings.native_ad_interval;
        int nativeAdIndex = savedSettings.native_ad_index;
        // These keys are written to the ad config and applied as one batch below.
        adConfig.editor.putString("ad_status", adStatus);
        adConfig.editor.putString("ad_type", adType);
        adConfig.editor.putString("admob_publisher_id", admobPublisherId);
        adConfig.editor.putString("admob_app_id", admobAppId);
        adConfig.editor.putString("admob_banner_unit_id", admobBannerUnitId);
        adConfig.editor.putString("admob_interstitial_unit_id", admobInterstitialUnitId);
        adConfig.editor.putString("admob_native_unit_id", admobNativeUnitId);
        adConfig.editor.putString("admob_app_open_ad_unit_id", admobAppOpenAdUnitId);
        adConfig.editor.putString("fan_banner_unit_id", fanBannerUnitId);
        adConfig.editor.putString("fan_interstitial_unit_id", fanInterstitialUnitId);
        adConfig.editor.putString("fan_native_unit_id", fanNativeUnitId);
        adConfig.editor.putString("startapp_app_id", startappAppId);
        adConfig.editor.putString("unity_game_id", unityGameId);
        adConfig.editor.putString("unity_banner_placement_id", unityBannerPlacementId);
        adConfig.editor.putString("unity_interstitial_placement_id", unityInterstitialPlacementId);
        adConfig.editor.putString("applovin_banner_ad_unit_id", applovinBannerAdUnitId);
        adConfig.editor.putString("applovin_interstitial_ad_unit_id", applovinInterstitialAdUnitId);
        adConfig.editor.putString("mopub_banner_ad_unit_id", mopubBannerAdUnitId);
        adConfig.editor.putString("mopub_interstitial_ad_unit_id", mopubInterstitialAdUnitId);
        adConfig.editor.putInt("interstitial_ad_interval", interstitialAdInterval);
        adConfig.editor.putInt("native_ad_interval", nativeAdInterval);
        adConfig.editor.putInt("native_ad_index", nativeAdIndex);
        adConfig.editor.apply();
        ActivitySplash splashActivity = this.splash;
        ConfigStore configStore = splashActivity.configStore;
        Settings appSettings = splashActivity.settings;
        String fcmNotificationTopic = appSettings.fcm_notification_topic;
        String onesignalAppId = appSettings.onesignal_app_id;
        String moreAppsUrl = appSettings.more_apps_url;
        String privacyPolicy = appSettings.privacy_policy;
        // Stores the privacy policy that ActivityPermissionClickListener later shows as HTML.
        configStore.editor.putString("fcm_notification_topic", fcmNotificationTopic);
        configStore.editor.putString("onesignal_app_id", onesignalAppId);
        configStore.editor.putString("more_apps_url", moreAppsUrl);
        configStore.editor.putString("privacy_policy", privacyPolicy);
        configStore.editor.apply();
        Log.d("ActivitySplash", "success load config");
        // Runs only after both the ad config and the config store have been applied.
        this.splash.proceed();
    }

    @Override
    public void onFailure(Call<CallbackSettings> call, Throwable throwable) {
        // Concatenating with "" keeps a null message from reaching Log.e as null.
        Log.e("onFailure", "" + throwable.getMessage());
        this.splash.proceed();
    }
}
