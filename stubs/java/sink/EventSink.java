// Stands in for the analytics connector's listener that receives forwarded events.
package sink;

import android.os.Bundle;

public interface EventSink {
    void send(int code, Bundle message);
}
