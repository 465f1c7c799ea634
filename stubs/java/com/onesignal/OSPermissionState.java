// Stands in for OneSignal's OSPermissionState, the notification permission state; toJSONObject() is its
// JSON form.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSPermissionState {
    public boolean notificationsEnabled;

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("areNotificationsEnabled", notificationsEnabled);
    }
}
