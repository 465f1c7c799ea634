// Stands in for ExoPlayer's DecoderReuseEvaluation.
package decoder;

public class ReuseEvaluation {
}
