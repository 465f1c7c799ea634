// Stands in for Crashlytics' report JSON transform and its per-object parser.
package crashreport;

import android.util.JsonReader;

import java.io.IOException;

public class ReportJson {
    public interface ObjectParser {
        Object readJson(JsonReader reader) throws IOException;
    }
}
