// Stands in for ExoPlayer's Extractor.
package extractor;

public interface Interceptor {
}
