/*
 * Packs one deferred action into a Runnable: each constructor stores a target object and an
 * integer kind, and run() switches on kind to cast the target back and perform that kind's one
 * step. Nothing happens until some handler, executor or view runs the object, so the caller
 * chooses the thread. The steps include releasing DRM key sessions, starting a MediaCodec,
 * clearing click flags in list adapters, setting up and loading a WebView, and enqueuing a home
 * request for the player screen. Kind and target are final, so an instance always repeats the same
 * action when run again, apart from the guarded release in kind 4.
 */
package app.core;

import android.media.MediaCodec;
import android.view.View;
import android.webkit.WebSettings;

import app.radio.adapters.CategoryAdapter;
import app.radio.adapters.RadioAdapter;
import app.radio.adapters.SearchAdapter;
import app.radio.ui.HomeCallback;
import app.radio.ui.PlayerFragment;

import com.fenrivik.radio.activities.ActivitySplash;
import com.fenrivik.radio.activities.ActivityWebView;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.rests.RestAdapter;
import com.google.firebase.installations.FirebaseInstallations;

import drm.KeySession;
import drm.SessionCallback;
import drm.SessionManager;

import handlers.HandlerOwner;

import java.util.Arrays;

import player.PlaybackTask;

import sessions.Session;

import sessiontasks.SessionTask;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(). Kind 16 has no case of its own and is served by the default
     * branch, which casts the target to PlayerFragment.
     */
    public final int kind;
    /**
     * The object acted on, typed only by the constructor that stored it; run() casts it back
     * according to kind.
     */
    public final Object target;

    public ActionRunnable(MediaCodec mediaCodec) {
        this.kind = 6;
        this.target = mediaCodec;
    }

    public ActionRunnable(com.google.android.exoplayer2.source.hls.f_2.b_2 hlsCallback) {
        this.kind = 7;
        this.target = hlsCallback;
    }

    public ActionRunnable(FirebaseInstallations installations) {
        this.kind = 9;
        this.target = installations;
    }

    public ActionRunnable(ActivitySplash activitySplash) {
        this.kind = 10;
        this.target = activitySplash;
    }

    public ActionRunnable(ActivityWebView activityWebView) {
        this.kind = 11;
        this.target = activityWebView;
    }

    public ActionRunnable(MainActivity mainActivity) {
        this.kind = 12;
        this.target = mainActivity;
    }

    public ActionRunnable(CategoryAdapter categoryAdapter) {
        this.kind = 13;
        this.target = categoryAdapter;
    }

    public ActionRunnable(RadioAdapter radioAdapter) {
        this.kind = 14;
        this.target = radioAdapter;
    }

    public ActionRunnable(SearchAdapter searchAdapter) {
        this.kind = 15;
        this.target = searchAdapter;
    }

    public ActionRunnable(Session session) {
        this.kind = 1;
        this.target = session;
    }

    public ActionRunnable(PlayerFragment playerFragment) {
        this.kind = 16;
        this.target = playerFragment;
    }

    public ActionRunnable(PlaybackTask playbackTask) {
        this.kind = 2;
        this.target = playbackTask;
    }

    public ActionRunnable(HandlerOwner handlerOwner) {
        this.kind = 3;
        this.target = handlerOwner;
    }

    public ActionRunnable(SessionCallback sessionCallback) {
        this.kind = 5;
        this.target = sessionCallback;
    }

    public ActionRunnable(SessionManager.PreacquiredReference reference) {
        this.kind = 4;
        this.target = reference;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                androidx.room.d_2 tracker = (androidx.room.d_2) this.target;
                // Locks are taken tracker first, then tableTracker. Other code taking both must
                // keep this order to avoid deadlock. Every trigger state is reset to false and a
                // sync is asked for.
                synchronized (tracker) {
                    tracker.initialized = false;
                    androidx.room.d_2.ObservedTableTracker tableTracker = tracker.observedTableTracker;
                    synchronized (tableTracker) {
                        Arrays.fill(tableTracker.triggerStates, false);
                        tableTracker.needsSync = true;
                    }
                    return;
                }
            case 1:
                Session session = (Session) this.target;
                // The session work does not run on the calling thread: a new SessionTask for this
                // session is handed to the session's own executor.
                session.executor.execute(new SessionTask(session));
                return;
            case 2:
                ((PlaybackTask) this.target).perform();
                return;
            case 3:
                ((HandlerOwner) this.target).target.release();
                return;
            case 4:
                SessionManager.PreacquiredReference reference = (SessionManager.PreacquiredReference) this.target;
                // released guards against a second release. Releasing the key session, removing
                // the reference from outer.preacquiredReferences and setting the flag happen only
                // on the first run.
                if (!reference.released) {
                    KeySession keySession = reference.session;
                    if (keySession != null) {
                        keySession.release(reference.eventDispatcher);
                    }
                    reference.outer.preacquiredReferences.remove(reference);
                    reference.released = true;
                }
                return;
            case 5:
                ((SessionCallback) this.target).onResult(null);
                return;
            case 6:
                ((MediaCodec) this.target).start();
                return;
            case 7:
                ((com.google.android.exoplayer2.source.hls.d_2) this.target).l();
                return;
            case 9:
                ((FirebaseInstallations) this.target).doRegistrationOrRefresh(false);
                return;
            case 10:
                ((ActivitySplash) this.target).finish();
                return;
            case 11:
                ActivityWebView webViewActivity = (ActivityWebView) this.target;
                // All settings are applied before loadUrl, so the first page load already has
                // JavaScript on, zoom without on-screen controls, no cache and a hardware layer.
                webViewActivity.webView.getSettings().setJavaScriptEnabled(true);
                webViewActivity.webView.getSettings().setBuiltInZoomControls(false);
                webViewActivity.webView.getSettings().setSupportZoom(true);
                webViewActivity.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webViewActivity.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webViewActivity.webView.setWebViewClient(webViewActivity.new BasicWebViewClient());
                webViewActivity.webView.setWebViewClient(webViewActivity.new CustomWebViewClient(null));
                // Loads the URL held in the activity's url field; the field is read when run()
                // executes, not when the Runnable was built.
                webViewActivity.webView.loadUrl(webViewActivity.url);
                return;
            case 12:
                MainActivity mainActivity = (MainActivity) this.target;
                try {
                    // Any Exception thrown by the delayed action is printed and swallowed, so it
                    // never reaches the thread that runs this Runnable.
                    mainActivity.performDelayedAction();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                ((CategoryAdapter) this.target).clicked = false;
                return;
            case 14:
                ((RadioAdapter) this.target).clickLocked = false;
                return;
            case 15:
                ((SearchAdapter) this.target).clicked = false;
                return;
            default:
                // Reached by kind 16. Builds an API for the base URL stored in sharedPref, keeps
                // the call in playerFragment.call and enqueues it asynchronously, with
                // HomeCallback handling the reply for this fragment.
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                playerFragment.call = RestAdapter.createAPI(playerFragment.sharedPref.getBaseUrl()).getHome("YOUR_API_KEY");
                playerFragment.call.enqueue(new HomeCallback(playerFragment));
                return;
        }
    }
}
