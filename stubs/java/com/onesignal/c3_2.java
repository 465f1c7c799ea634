// Stands in for the OneSignal SDK's entry class (shrunk name); R(appId) sets the app id pushes are for.
package com.onesignal;

public class c3_2 {
    public static String appId;

    public static void R(String id) {
        appId = id;
    }
}
