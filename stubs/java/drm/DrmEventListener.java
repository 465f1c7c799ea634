// Stands in for ExoPlayer's DrmSessionEventListener and its event dispatchers.
package drm;

import source.PlayableSource.PeriodId;

public interface DrmEventListener {
    void onSessionEvent(int windowIndex, PeriodId mediaPeriodId);

    void onSessionManagerError(int windowIndex, PeriodId mediaPeriodId, Exception error);

    void onEvent(int windowIndex, PeriodId mediaPeriodId);

    /** Events of one window and period. */
    class EventDispatcher {
        public final int windowIndex;
        public final PeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, PeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }

    /** A listener's registration for one window and period. */
    class Registration {
        public final int windowIndex;
        public final PeriodId periodId;

        public Registration(int windowIndex, PeriodId periodId) {
            this.windowIndex = windowIndex;
            this.periodId = periodId;
        }
    }
}
