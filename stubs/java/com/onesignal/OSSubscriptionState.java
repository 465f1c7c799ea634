// Stands in for OneSignal's push subscription state; toJSONObject() is its JSON form.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSSubscriptionState {
    public String userId;
    public String pushToken;
    public boolean subscribed;

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userId", userId == null ? JSONObject.NULL : userId);
        json.put("pushToken", pushToken == null ? JSONObject.NULL : pushToken);
        json.put("isSubscribed", subscribed);
        return json;
    }
}
