// Stands in for ExoPlayer's DRM session release callback.
package drm;

public interface SessionCallback {
    void onResult(Object reference);
}
