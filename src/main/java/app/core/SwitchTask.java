/*
 * Serves as one callback object for several listener interfaces, with kind deciding what the from
 * and to fields hold and which behavior applies. Depending on kind it removes a finished result
 * from a listener registry, finishes an intent task, starts or joins a de-duplicated messaging
 * token request, builds a copied flag set with one registered entry, reads a setting through a
 * shared content-provider cache, or renders a pair of OneSignal states as JSON. Each interface
 * method assumes the matching constructor built the instance and casts from and to without
 * checking kind.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callbacks.MainThreadCallback;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Metadata;
import com.google.firebase.messaging.RequestDeduplicator;
import com.onesignal.OSPermissionState;
import com.onesignal.OSSubscriptionState;

import continuations.RequestCleanup;

import flags.FlagSet;

import java.util.HashMap;

import listeners.ListenerRegistry;

import measurement.FlagTransform;
import measurement.FlagValue;
import measurement.ListenerProxy;
import measurement.SettingReader;
import measurement.SettingsCache;
import measurement.SettingsObserver;
import measurement.SettingsSource;

import org.json.JSONException;
import org.json.JSONObject;

import rpc.MessagingRpc;

import tasks.CompletionListener;
import tasks.PendingResult;
import tasks.ResultContinuation;
import tasks.ResultSource;

public class SwitchTask implements CompletionListener, FlagTransform, SettingReader, ResultContinuation {
    /**
     * For most kinds from holds the object acted on and to holds the key or second object; kinds
     * 1, 4 and 5 swap this, keeping the registry, service or main-thread Handler in to.
     */
    public Object from;
    public Object to;
    public final int kind;

    public SwitchTask(SettingsSource source, String key) {
        this.kind = 3;
        this.from = source;
        this.to = key;
    }

    public SwitchTask(ListenerRegistry registry, ResultSource resultSource) {
        this.kind = 1;
        this.to = registry;
        this.from = resultSource;
    }

    public SwitchTask(AppMeasurementDynamiteService service, ListenerProxy listenerProxy) {
        this.kind = 4;
        this.to = service;
        this.from = listenerProxy;
    }

    public SwitchTask(EnhancedIntentService service, Intent intent) {
        this.kind = 6;
        this.from = service;
        this.to = intent;
    }

    public SwitchTask(FirebaseMessaging messaging, String key) {
        this.kind = 7;
        this.from = messaging;
        this.to = key;
    }

    public SwitchTask(OSPermissionState fromState, OSPermissionState toState) {
        this.kind = 8;
        this.from = fromState;
        this.to = toState;
    }

    public SwitchTask(OSSubscriptionState fromState, OSSubscriptionState toState) {
        this.kind = 9;
        this.from = fromState;
        this.to = toState;
    }

    public SwitchTask(FlagSet flagSet, String key) {
        this.kind = 2;
        this.from = flagSet;
        this.to = key;
    }

    public SwitchTask(MainThreadCallback callback) {
        this.kind = 5;
        // The Handler is bound to the main Looper, so work posted through it runs on the UI
        // thread.
        this.to = new Handler(Looper.getMainLooper());
        this.from = callback;
    }

    @Override
    public void onComplete(PendingResult result) {
        // Kind 1 removes this result source from the registry's pending collection; every other
        // kind is treated as an EnhancedIntentService task and finishes its intent.
        switch (this.kind) {
            case 1:
                ((ListenerRegistry) this.to).pending.remove((ResultSource) this.from);
                return;
            default:
                ((EnhancedIntentService) this.from).finishTask((Intent) this.to);
                return;
        }
    }

    /**
     * Requests are de-duplicated per key. While one is held in requests.getTokenRequests, later
     * callers get that same PendingResult instead of starting another RPC. The lookup and the
     * insert share one lock, so two callers cannot both start one.
     */
    @Override
    public Object then(PendingResult result) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.from;
        String key = (String) this.to;
        RequestDeduplicator requests = messaging.requestDeduplicator;
        PendingResult request;
        synchronized (requests) {
            request = requests.getTokenRequests.get(key);
            if (request != null) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    String text = String.valueOf(key);
                    Log.d("FirebaseMessaging", text.length() != 0 ? "Joining ongoing request for: ".concat(text) : new String("Joining ongoing request for: "));
                }
            } else {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    String text = String.valueOf(key);
                    Log.d("FirebaseMessaging", text.length() != 0 ? "Making new request for: ".concat(text) : new String("Making new request for: "));
                }
                MessagingRpc rpc = messaging.gmsRpc;
                // Starts the token RPC with the previous task's result as its first argument, the
                // default sender id, scope "*" and an empty Bundle, then attaches RequestCleanup
                // for this key through continueWith on the deduplicator's executor.
                request = rpc.extractResponse(rpc.startRpc((String) result.getResult(), Metadata.getDefaultSenderId(rpc.app), "*", new Bundle()))
                        .continueWith(requests.executor, new RequestCleanup(requests, key));
                // Stored before the lock is released, so a caller that arrives next finds and
                // joins this request.
                requests.getTokenRequests.put(key, request);
            }
        }
        return request;
    }

    public JSONObject toJson() {
        JSONObject json;
        // Kind 8 reads two OSPermissionStates; any other kind reads two OSSubscriptionStates. A
        // caught failure yields a partial object. Kind 8 catches only JSONException, so other
        // exceptions propagate there.
        switch (this.kind) {
            // Both branches always return the JSONObject, even when a put failed partway.
            case 8:
                json = new JSONObject();
                try {
                    json.put("from", ((OSPermissionState) this.from).toJSONObject());
                    json.put("to", ((OSPermissionState) this.to).toJSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json;
            default:
                json = new JSONObject();
                try {
                    json.put("from", ((OSSubscriptionState) this.from).toJSONObject());
                    json.put("to", ((OSSubscriptionState) this.to).toJSONObject());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return json;
        }
    }

    @Override
    public String toString() {
        // Only kinds 8 and 9 print as JSON; every other kind uses Object.toString.
        switch (this.kind) {
            case 8:
                return toJson().toString();
            case 9:
                return toJson().toString();
            default:
                return super.toString();
        }
    }

    @Override
    public FlagSet registerTopic(FlagValue value) {
        FlagSet source = (FlagSet) this.from;
        // The source set is left unchanged: the value goes into a copy, and the key is marked in
        // the copy's registered map.
        FlagSet copy = source.copy();
        String key = (String) this.to;
        copy.put(key, value);
        copy.registered.put(key, Boolean.TRUE);
        return copy;
    }

    @Override
    public Object readSetting() {
        SettingsSource source = (SettingsSource) this.from;
        String key = (String) this.to;
        ContentResolver contentResolver = source.context.getContentResolver();
        Object version;
        String value;
        // The cache is static and guarded by the SettingsCache class lock. The first read creates
        // it and registers one observer for the settings URI; a later read after invalidation
        // clears all five typed caches and makes a new version object.
        synchronized (SettingsCache.class) {
            if (SettingsCache.stringCache == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.stringCache = new HashMap<>();
                SettingsCache.version = new Object();
                contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver());
            } else if (SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.stringCache.clear();
                SettingsCache.booleanCache.clear();
                SettingsCache.intCache.clear();
                SettingsCache.longCache.clear();
                SettingsCache.floatCache.clear();
                SettingsCache.version = new Object();
            }
            // The version is captured under the lock and handed to store together with the value
            // queried after the lock is left.
            version = SettingsCache.version;
            value = null;
            // A key already in the string cache returns its value, which may be null, without
            // querying the provider.
            if (SettingsCache.stringCache.containsKey(key)) {
                String cached = SettingsCache.stringCache.get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
        }
        // The query runs outside the lock with the key as its only selection argument. A null
        // cursor makes the method return null, and no row stores a null value for the key.
        Cursor cursor = contentResolver.query(SettingsCache.CONTENT_URI, null, null, new String[]{key}, null);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    SettingsCache.store(version, key, null);
                } else {
                    // The setting's value is read from column 1 of the first row.
                    String stored = cursor.getString(1);
                    if (stored != null && stored.equals(null)) {
                        stored = null;
                    }
                    SettingsCache.store(version, key, stored);
                    if (stored != null) {
                        value = stored;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }
}
