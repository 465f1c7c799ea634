// Stands in for ExoPlayer's MediaSource and its MediaPeriodId.
package source;

import java.util.Objects;

public class PlayableSource {
    /** A period of a timeline; ad periods carry their ad group. */
    public static class PeriodId {
        public final Object periodUid;
        public final int adGroupIndex;

        public PeriodId(Object periodUid) {
            this(periodUid, -1);
        }

        public PeriodId(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PeriodId && Objects.equals(periodUid, ((PeriodId) o).periodUid) && adGroupIndex == ((PeriodId) o).adGroupIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(periodUid, adGroupIndex);
        }
    }
}
