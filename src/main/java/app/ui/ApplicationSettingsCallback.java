/*
 * Retrofit callback for the settings request: on an ok reply it replaces the settings held by the
 * application, subscribes to the push topic they name and sets the OneSignal app id; any failure
 * is only logged.
 */
package app.ui;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fenrivik.radio.activities.MyApplication;
import com.fenrivik.radio.callbacks.CallbackSettings;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings are applied only when a body exists and its status is "ok". Retrofit gives a null body
 * for non-2xx replies, so previous settings then stay.
 */
public class ApplicationSettingsCallback implements Callback<CallbackSettings> {
    /**
     * The application whose settings field this callback overwrites.
     */
    public final MyApplication application;

    public ApplicationSettingsCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(Call<CallbackSettings> call, Response<CallbackSettings> response) {
        CallbackSettings result = response.body();

        if (result != null && result.status.equals("ok")) {
            // Stored first because the following lines read their values through
            // application.settings.
            application.settings = result.settings;
            // Runs on every successful reply, so the subscription follows whatever topic the
            // latest settings name.
            FirebaseMessaging.getInstance().subscribeToTopic(application.settings.fcm_notification_topic);
            OneSignal.setAppId(application.settings.onesignal_app_id);
            Log.d("MyApplication", "FCM Subscribe topic : " + application.settings.fcm_notification_topic);
            Log.d("MyApplication", "OneSignal App ID : " + application.settings.onesignal_app_id);
        }
    }

    @Override
    public void onFailure(Call<CallbackSettings> call, Throwable t) {
        // Failures are only logged. The empty prefix turns a null message into text, since Log
        // rejects a null message.
        Log.e("onFailure", "" + t.getMessage());
    }
}
