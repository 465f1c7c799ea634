/*
 * Tests SwitchTask, which wraps one of several targets with a key or argument. A settings reader
 * caches a provider's value until the provider reports a change. A messaging token request is
 * shared while it is still in flight. Three other kinds remove a pending source, finish an intent,
 * or copy a flag set with a topic registered.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RequestDeduplicator;
import flags.FlagSet;
import listeners.ListenerRegistry;
import measurement.FlagValue;
import measurement.SettingsCache;
import measurement.SettingsSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rpc.MessagingRpc;
import tasks.PendingResult;
import tasks.ResultSource;

@RunWith(RobolectricTestRunner.class)
public class SwitchTaskTest {
    /**
     * Test ContentProvider that counts queries and answers each with one row: the asked key, and
     * "v-" followed by that key.
     */
    public static class Settings extends ContentProvider {
        static int queries;

        public Cursor query(Uri u, String[] p, String s, String[] keys, String o) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[]{"k", "v"});
            cursor.addRow(new Object[]{keys[0], "v-" + keys[0]});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void settingIsCachedUntilTheProviderChanges() {
        // Registers Settings under the authority that SettingsCache reads from.
        Robolectric.setupContentProvider(Settings.class, SettingsCache.CONTENT_URI.getAuthority());
        // Both the cache and the counter are static, so they are reset to keep earlier tests from
        // hiding the first query.
        SettingsCache.stringCache = null;
        Settings.queries = 0;
        SwitchTask reader = new SwitchTask(new SettingsSource(RuntimeEnvironment.getApplication()), "k");
        assertEquals("v-k", reader.readSetting());
        // The second read comes from the cache, so the provider has been asked only once.
        assertEquals("v-k", reader.readSetting());
        assertEquals(1, Settings.queries);
        // A change notification on the content URI drops the cached value, so the next read
        // queries again.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(SettingsCache.CONTENT_URI, null);
        reader.readSetting();
        assertEquals(2, Settings.queries);
    }

    @Test
    public void tokenRequestIsJoinedWhileInFlight() {
        MessagingRpc rpc = new MessagingRpc("1:4711:android:ab");
        // The deduplicator runs work on the calling thread, so the request is sent inside then.
        SwitchTask request = new SwitchTask(new FirebaseMessaging(rpc, new RequestDeduplicator(Runnable::run)), "key");
        PendingResult installationId = new PendingResult();
        installationId.setResult("fid");
        PendingResult first = (PendingResult) request.then(installationId);
        // A second request for the same key while the first is pending returns the same
        // PendingResult and sends nothing.
        assertSame(first, request.then(installationId));
        // The sender comes from the app id; here it is "4711", the second colon-separated field.
        assertEquals("4711", rpc.requests.get(0).getString("sender"));
        Bundle reply = new Bundle();
        reply.putString("registration_id", "token");
        rpc.responses.get(0).setResult(reply);
        // The token is read from the reply's "registration_id".
        assertEquals("token", first.getResult());
        // Once the first request has completed, the next call sends a new request.
        assertNotSame(first, request.then(installationId));
        assertEquals(2, rpc.requests.size());
    }

    @Test
    public void otherKinds() {
        ListenerRegistry registry = new ListenerRegistry();
        ResultSource source = new ResultSource();
        registry.pending.add(source);
        new SwitchTask(registry, source).onComplete(null);
        // Completion removes the source from the registry's pending list.
        assertTrue(registry.pending.isEmpty());
        EnhancedIntentService service = new EnhancedIntentService();
        Intent intent = new Intent();
        new SwitchTask(service, intent).onComplete(null);
        // Completion records the given intent as finished on the service.
        assertSame(intent, service.finished.get(0));
        FlagSet flags = new FlagSet();
        FlagValue value = new FlagValue();
        FlagSet copy = new SwitchTask(flags, "t").registerTopic(value);
        // registerTopic returns a new FlagSet that holds the value under "t", marked as
        // registered. The original set stays empty.
        assertTrue(copy.values.get("t") == value && copy.registered.get("t") && flags.values.isEmpty());
    }
}
