// Stands in for ExoPlayer's AsynchronousMediaCodecCallback: buffers reported by the codec, flushes, errors.
package mediacodec;

import java.util.ArrayDeque;

public class AsyncCodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();
    public IllegalStateException internalException;

    public void setInternalException(IllegalStateException e) {
        internalException = e;
    }

    /** Drops the buffers the codec reported before the flush. */
    public void flushInternal() {
        // Only output buffers are cleared here; ExoPlayer's version also clears input buffers and
        // formats.
        availableOutputBuffers.clear();
    }
}
