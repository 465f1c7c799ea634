// Stands in for ExoPlayer's AudioRendererEventListener and its event dispatchers.
package audio;

import decoder.DecoderStats;
import decoder.ReuseEvaluation;
import player.TrackFormat;

public interface AudioEventListener {
    void onDecoderReleased(String decoderName);

    void onInputFormatChanged(TrackFormat format);

    void onInputFormatEvaluated(TrackFormat format, ReuseEvaluation evaluation);

    void onError(Exception error);

    void onDisabled(DecoderStats stats);

    /** Hands events to one listener. */
    class Dispatcher {
        public final AudioEventListener listener;

        public Dispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }

    /** Hands events to one listener. */
    class EventDispatcher {
        public final AudioEventListener listener;

        public EventDispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}
