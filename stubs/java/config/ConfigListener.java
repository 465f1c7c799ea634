// Stands in for Firebase Remote Config's personalization listener (a value was read from a container).
package config;

public interface ConfigListener {
    void onConfigAccessed(String key, com.google.firebase.remoteconfig.internal.ConfigContainer container);
}
