// Stands in for ExoPlayer's VideoRendererEventListener and its event dispatchers.
package video;

import decoder.ReuseEvaluation;
import player.TrackFormat;

public interface VideoEventListener {
    void onCodecError(Exception error);

    void onInputFormatChanged(TrackFormat format);

    void onInputFormatEvaluated(TrackFormat format, ReuseEvaluation evaluation);

    void onDecoderReleased(String decoderName);

    /** Hands events to one listener. */
    class Dispatcher {
        public final VideoEventListener listener;

        public Dispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }

    /** Hands events to one listener. */
    class EventDispatcher {
        public final VideoEventListener listener;

        public EventDispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}
