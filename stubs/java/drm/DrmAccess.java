// Stands in for ExoPlayer's DRM session manager provider.
package drm;

public class DrmAccess {
    public interface Provider {
        void refresh();
    }
}
