// Stands in for ExoPlayer's VideoRendererEventListener and its event dispatchers.
package video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoEventListener {
    void onCodecError(Exception error);

    void onInputFormatChanged(Format format);

    void onInputFormatEvaluated(Format format, DecoderReuseEvaluation evaluation);

    void onDecoderReleased(String decoderName);

    /** Hands events to one listener. */
    class EventDispatcher {
        public final VideoEventListener listener;

        public EventDispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}
