// Stands in for ExoPlayer's DRM provider registry; refresh() counts the refreshes asked for.
package drm;

public class DrmRegistry {
    public static int refreshes;

    public static synchronized void refresh() {
        refreshes++;
    }
}
