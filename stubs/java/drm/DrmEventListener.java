// Stands in for ExoPlayer's DrmSessionEventListener and its event dispatchers.
package drm;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

public interface DrmEventListener {
    void onSessionEvent(int windowIndex, MediaPeriodId mediaPeriodId);

    void onSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);

    void onEvent(int windowIndex, MediaPeriodId mediaPeriodId);

    /** Events of one window and period. */
    class EventDispatcher {
        public final int windowIndex;
        public final MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
