// Stands in for ExoPlayer's AudioRendererEventListener and its event dispatchers.
package audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioEventListener {
    void onDecoderReleased(String decoderName);

    void onInputFormatChanged(Format format);

    void onInputFormatEvaluated(Format format, DecoderReuseEvaluation evaluation);

    void onError(Exception error);

    void onDisabled(DecoderCounters stats);

    /** Hands events to one listener. */
    class EventDispatcher {
        public final AudioEventListener listener;

        /**
         * Unlike ExoPlayer's EventDispatcher, takes no Handler and dispatches nothing.
         */
        public EventDispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}
