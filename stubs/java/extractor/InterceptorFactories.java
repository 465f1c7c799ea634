// Stands in for ExtractorsFactory's default createExtractors(Uri, Map): the uri and headers pick nothing extra.
package extractor;

import android.net.Uri;

import java.util.Map;

public class InterceptorFactories {
    public static Interceptor[] resolve(InterceptorFactory factory, Uri uri, Map headers) {
        return factory.getInterceptors();
    }
}
