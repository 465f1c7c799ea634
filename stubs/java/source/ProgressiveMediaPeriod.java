// Stands in for ExoPlayer's ProgressiveMediaPeriod.
package source;

import com.google.android.exoplayer2.extractor.SeekMap;

public class ProgressiveMediaPeriod {
    public SeekMap seekMap;
    public Object icyHeaders;
    public long durationUs;
    public long length;
    public boolean isLive;
    public int dataType;
    public Listener listener;
    public boolean prepared;

    public ProgressiveMediaPeriod(Listener listener) {
        this.listener = listener;
    }

    /** Prepared once the seek map is known. */
    public void maybeFinishPrepare() {
        // Only the seek map is checked here; ExoPlayer also waits for every sample queue's format.
        if (seekMap != null) {
            prepared = true;
        }
    }

    public interface Listener {
    }
}
