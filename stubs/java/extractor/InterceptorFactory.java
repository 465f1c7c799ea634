// Stands in for ExoPlayer's ExtractorsFactory.
package extractor;

import android.net.Uri;

import java.util.Map;

public interface InterceptorFactory {
    Interceptor[] resolveInterceptors(Uri uri, Map headers);

    Interceptor[] getInterceptors();
}
