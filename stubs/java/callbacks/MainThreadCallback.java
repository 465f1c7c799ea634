// Stands in for a library callback that is run on the main thread.
package callbacks;

public class MainThreadCallback {
}
