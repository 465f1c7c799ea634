/*
 * Serializable app settings record that Gson maps by the SerializedName keys: ad status and type,
 * ad-network identifiers, notification and link values, and three integer ad spacing values. Every
 * String field starts as an empty string rather than null, and the three int fields start at 0
 * until set.
 */
package com.fenrivik.radio.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Settings implements Serializable {

    /**
     * Ad status and type are plain strings with no validation here.
     */
    @SerializedName("ad_status")
    public String ad_status = "";

    @SerializedName("ad_type")
    public String ad_type = "";

    /**
     * AdMob identifiers, each stored as text and empty by default.
     */
    @SerializedName("admob_publisher_id")
    public String admob_publisher_id = "";

    @SerializedName("admob_app_id")
    public String admob_app_id = "";

    @SerializedName("admob_banner_unit_id")
    public String admob_banner_unit_id = "";

    @SerializedName("admob_interstitial_unit_id")
    public String admob_interstitial_unit_id = "";

    @SerializedName("admob_native_unit_id")
    public String admob_native_unit_id = "";

    @SerializedName("admob_app_open_ad_unit_id")
    public String admob_app_open_ad_unit_id = "";

    /**
     * Unit and placement ids for the other ad networks follow the same pattern: one String per ad
     * format, empty by default.
     */
    @SerializedName("fan_banner_unit_id")
    public String fan_banner_unit_id = "";

    @SerializedName("fan_interstitial_unit_id")
    public String fan_interstitial_unit_id = "";

    @SerializedName("fan_native_unit_id")
    public String fan_native_unit_id = "";

    @SerializedName("startapp_app_id")
    public String startapp_app_id = "";

    @SerializedName("unity_game_id")
    public String unity_game_id = "";

    @SerializedName("unity_banner_placement_id")
    public String unity_banner_placement_id = "";

    @SerializedName("unity_interstitial_placement_id")
    public String unity_interstitial_placement_id = "";

    @SerializedName("applovin_banner_ad_unit_id")
    public String applovin_banner_ad_unit_id = "";

    @SerializedName("applovin_interstitial_ad_unit_id")
    public String applovin_interstitial_ad_unit_id = "";

    @SerializedName("mopub_banner_ad_unit_id")
    public String mopub_banner_ad_unit_id = "";

    @SerializedName("mopub_interstitial_ad_unit_id")
    public String mopub_interstitial_ad_unit_id = "";

    /**
     * date_time is kept as raw text with no parsing.
     */
    @SerializedName("date_time")
    public String date_time = "";

    @SerializedName("package_name")
    public String package_name = "";

    /**
     * Topic name used for push notifications, held as text.
     */
    @SerializedName("fcm_notification_topic")
    public String fcm_notification_topic = "";

    @SerializedName("onesignal_app_id")
    public String onesignal_app_id = "";

    /**
     * Link values are stored as given, without checking that they are valid URLs.
     */
    @SerializedName("more_apps_url")
    public String more_apps_url = "";

    @SerializedName("privacy_policy")
    public String privacy_policy = "";

    /**
     * Unlike the String fields, these are primitive ints, so they can never be null and read 0
     * when unset; Gson rejects JSON values here that are not numbers.
     */
    @SerializedName("interstitial_ad_interval")
    public int interstitial_ad_interval;

    @SerializedName("native_ad_interval")
    public int native_ad_interval;

    /**
     * native_ad_index is an int position that reads 0 until set.
     */
    @SerializedName("native_ad_index")
    public int native_ad_index;
}
