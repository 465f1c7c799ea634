// Stands in for ExoPlayer's MediaSourceEventListener and its event dispatcher.
package source;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

public interface SourceEventListener {
    void onMediaLoadData(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData data);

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
