/*
 * Gathers several small callbacks in one class: reading a string from a SQLite statement, building
 * extractor arrays, parsing a report-file JSON object, reading an app's minimum SDK, logging
 * failed in-app requests and refreshing the DRM registry. Every method works only on its arguments
 * or on static calls and keeps no instance state, so any of the shared instances can serve any of
 * these roles.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.arch.core.util.Function;
import billing.PurchaseRequest;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import crashreport.ReportJson;
import drm.DrmAccess;
import drm.DrmRegistry;
import extractor.StreamExtractor;
import platform.ValueExtractor;
import reportmodel.ReportFile;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.Map;

public final class AppHelper implements Function, DrmAccess.Provider, ExtractorsFactory, PurchaseRequest.FailureListener, ReportJson.ObjectParser, ValueExtractor {
    public static final AppHelper PLAIN_INSTANCE = new AppHelper(0);
    public static final AppHelper TWO_INSTANCE = new AppHelper(2);
    public static final AppHelper THREE_INSTANCE = new AppHelper(3);
    public static final AppHelper FIVE_INSTANCE = new AppHelper(5);
    public static final AppHelper SEVEN_INSTANCE = new AppHelper(7);

    public AppHelper(int kind) {
    }

    @Override
    public final Object apply(Object statement) {
        // Runs the statement as a one-row, one-column query and returns that value as a String.
        return ((SupportSQLiteStatement) statement).simpleQueryForString();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map headers) {
        // Delegates to the ExtractorsFactory default, which ignores uri and headers and calls
        // createExtractors(), so the result is the same single StreamExtractor array.
        return ExtractorsFactory.super.createExtractors(uri, headers);
    }

    @Override
    public final Object readJson(JsonReader reader) throws IOException {
        // Reads one object: filename as text, and contents as Base64 without line wraps decoded to
        // bytes. Unknown names are skipped, so extra fields do not break parsing, and a missing
        // field stays unset in the builder.
        reader.beginObject();
        ReportFile.Builder builder = new ReportFile.Builder();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "filename":
                    builder.setFilename(reader.nextString());
                    break;
                case "contents":
                    builder.setContents(Base64.decode(reader.nextString(), Base64.NO_WRAP));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public final String getMinSdkVersion(Object context) {
        Context appContext = (Context) context;
        ApplicationInfo applicationInfo = appContext.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24 (N); on older devices, or with no
        // application info, the result is an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    @Override
    public final Extractor[] createExtractors() {
        // A new array holding a new StreamExtractor is made on every call, so extractor state is
        // never shared between callers.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public final void onRequestFailed(Exception e) {
        // The exception is logged at debug level only; nothing is rethrown or retried.
        Log.d("MainActivity", (new StringBuilder()).append("In-App Request Failed ").append(e).toString());
    }

    @Override
    public final void refresh() {
        DrmRegistry.refresh();
    }
}
