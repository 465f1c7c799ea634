/*
 * Wraps a settings response; settings stays null until filled.
 */
package com.fenrivik.radio.callbacks;

import com.fenrivik.radio.models.Settings;

public class CallbackSettings {
    public String status = "";

    public Settings settings = null;
}
