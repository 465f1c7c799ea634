// Stands in for a platform-info value extractor (a value read from a Context).
package platform;

public interface ValueExtractor {
    String getMinSdkVersion(Object context);
}
