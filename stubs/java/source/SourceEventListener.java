// Stands in for ExoPlayer's MediaSourceEventListener and its event dispatcher.
package source;

import source.PlayableSource.PeriodId;

public interface SourceEventListener {
    void onMediaLoadData(int windowIndex, PeriodId mediaPeriodId, LoadData data);

    /** Events of one window and period. */
    class EventDispatcher {
        public final int windowIndex;
        public final PeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, PeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
