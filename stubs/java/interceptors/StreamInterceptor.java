// Stands in for one of ExoPlayer's stream extractors.
package interceptors;

import extractor.Interceptor;

public class StreamInterceptor implements Interceptor {
}
