/*
 * Tests two AppHelper instances: one reads a crash-report file object from JSON, and the other
 * reports the minimum SDK version for the application.
 */
package app.core;

import static org.junit.Assert.*;

import android.util.JsonReader;
import java.io.StringReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import reportmodel.ReportFile;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    @Test
    public void crashReportFileAndMinSdkVersion() throws Exception {
        JsonReader reader = new JsonReader(new StringReader("[{\"filename\":\"log.txt\",\"extra\":{\"a\":[1,2]},\"contents\":\"aGVsbG8=\"},7]"));
        reader.beginArray();
        // readJson reads one object and skips the unknown "extra" field with its nested array. The
        // 7 read afterwards shows that it stopped at the end of the object.
        ReportFile file = (ReportFile) AppHelper.PLAIN_INSTANCE.readJson(reader);
        assertEquals("log.txt", file.filename);
        assertEquals("hello", new String(file.contents, "UTF-8"));
        assertEquals(7, reader.nextInt());
        // The version comes back as a String: "21" for the test application.
        assertEquals("21", AppHelper.TWO_INSTANCE.getMinSdkVersion(RuntimeEnvironment.getApplication()));
    }
}
