// Stands in for OneSignal's notification permission state (shrunk name); a() is its JSON form.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class q0_2 {
    public boolean notificationsEnabled;

    public JSONObject a() throws JSONException {
        return new JSONObject().put("areNotificationsEnabled", notificationsEnabled);
    }
}
