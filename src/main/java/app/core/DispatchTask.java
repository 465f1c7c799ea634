/*
 * Defers one call by packing a target object, one argument and a kind code into a Runnable. Each
 * constructor fixes the kind from its parameter types. run switches on that code, casts target and
 * argument back and makes the matching call, such as delivering a player message, finishing a job,
 * notifying a listener or storing a memory reading. Nothing is computed when the task is built, so
 * any state the call reads is taken at the moment run executes.
 */
package app.core;

import android.app.job.JobParameters;
import android.os.Looper;
import android.widget.TextView;

import appstate.AppStateListener;

import audio.AudioEventListener;

import com.fenrivik.radio.activities.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;

import drm.DrmEventListener;
import drm.SessionManager;

import gauges.MemoryCollector;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import metrics.MemoryReading;
import metrics.ProcessState;

import player.InternalPlayer;

import timing.Stopwatch;

import util.NetworkTypeMonitor;

import video.VideoEventListener;

/**
 * Runs one of several deferred calls, chosen by the constructor that was used.
 */
public final class DispatchTask implements Runnable {

    /**
     * The object the call acts on; its real type is fixed by the constructor and recovered by a
     * cast in run.
     */
    public final Object target;

    public final Object argument;

    /**
     * Selects the branch in run; each constructor sets a distinct value from 1 to 10.
     */
    public final int kind;

    public DispatchTask(InternalPlayer target, PlayerMessage argument) {
        kind=2;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(NetworkTypeMonitor target, NetworkTypeMonitor.Listener argument) {
        kind=6;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(JobInfoSchedulerService target, JobParameters argument) {
        kind=1;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(Map.Entry target, ProcessState argument) {
        kind=8;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 10 has no case of its own and is handled by the default branch of run.
     */
    public DispatchTask(MainActivity target, TextView argument) {
        kind=10;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(VideoEventListener.EventDispatcher target, Exception argument) {
        kind=7;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(AudioEventListener.EventDispatcher target, String argument) {
        kind=3;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(SessionManager.PreacquiredReference target, Format argument) {
        kind=4;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(DrmEventListener.EventDispatcher target, DrmEventListener argument) {
        kind=5;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(MemoryCollector target, Stopwatch argument) {
        kind=9;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch(kind)
        {
            case 0:
                ((androidx.room.g_2)target).queryCallback.onQuery((String) argument, new ArrayList(0));
                break;
            case 1:
                ((JobInfoSchedulerService)target).jobFinished((JobParameters)argument, false);
                break;
            // A checked playback error is logged and rethrown unchecked, so the failure reaches
            // whatever thread runs this task instead of being lost.
            case 2:
                try {
                        ((InternalPlayer)target).deliverMessage((PlayerMessage)argument);
                    }catch(ExoPlaybackException err) {
                        Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", err);
                        throw new RuntimeException(err);
                    }
                break;
            case 3:
                ((AudioEventListener.EventDispatcher)target).listener.onDecoderReleased((String) argument);
                break;
            case 4:
                SessionManager.PreacquiredReference reference = (SessionManager.PreacquiredReference)target;
                Format format = (Format)argument;
                SessionManager manager = reference.outer;
                // The session is acquired only while the manager has outstanding prepares and the
                // reference has not been released; otherwise the task does nothing.
                if(manager.prepareCount!=0 && !reference.released) {
                    Looper playbackLooper= manager.playbackLooper;
                    // Fails with NullPointerException if the manager has no playback looper.
                    Objects.requireNonNull(playbackLooper);
                    reference.session = manager.acquireSession(playbackLooper, reference.eventDispatcher, format, false);
                    reference.outer.preacquiredReferences.add(reference);
                }
                break;
            case 5:
                ((DrmEventListener)argument).onSessionEvent(((DrmEventListener.EventDispatcher)target).windowIndex, ((DrmEventListener.EventDispatcher)target).mediaPeriodId);
                break;
            case 6:
                int networkType;
                // The type is read under the monitor's lock, but the listener is called after
                // leaving it, so the callback runs without holding the lock.
                synchronized(((NetworkTypeMonitor)target).lock) {
                    networkType = ((NetworkTypeMonitor)target).networkType;
                }
                ((NetworkTypeMonitor.Listener)argument).onNetworkTypeChanged(networkType);
                break;
            case 7:
                ((VideoEventListener.EventDispatcher)target).listener.onCodecError((Exception) argument);
                break;
            case 8:
                ((AppStateListener)((Map.Entry)target).getKey()).onAppStateChanged((ProcessState) argument);
                break;
            case 9:
                MemoryCollector collector = (MemoryCollector)(target);
                Stopwatch stopwatch = (Stopwatch)argument;
                MemoryReading reading = collector.collectReading(stopwatch);
                // A null reading is dropped instead of being added to the list.
                if(reading!=null)
                    collector.readings.add(reading);
                break;
            default:
                // The label is updated only when a now-playing value is available.
                if(((MainActivity)target).nowPlaying.isAvailable())
                    ((MainActivity)target).updateLabel((TextView)argument,((MainActivity)target).nowPlaying.getValue());
                break;
        }
    }
}
