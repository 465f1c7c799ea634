package app.core;

import analytics.PlaybackAnalytics;

import audio.AudioEventListener;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import config.ConfigListener;

import drm.DrmEventListener;

import java.util.AbstractCollection;
import java.util.List;
import java.util.Objects;

import metrics.GaugeData;
import metrics.MetricRecord;
import metrics.ProcessState;
import metrics.RequestData;
import metrics.TraceData;

import player.MediaPeriodQueue;
import player.PlayerInterface;

import source.SourceEventListener;

import transport.MetricTransport;

import video.VideoEventListener;

/**
 * Runs one of several deferred calls with two arguments, chosen by the constructor that was used.
 */
public final class ParamTask implements Runnable {

    public final Object target;

    public final Object argument;

    public final Object extra;

    /**
     * Set by each constructor to choose the branch in run, and the casts there assume that
     * constructor's argument types. The ConfigListener constructor's 9 is handled by the default
     * branch.
     */
    public final int kind;

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param queueBuilder the first argument
     * @param readingPeriod the second argument
     */
    public ParamTask(MediaPeriodQueue target, ImmutableList.Builder queueBuilder, MediaSource.MediaPeriodId readingPeriod) {
        this.target = target;
        argument=queueBuilder;
        extra=readingPeriod;
        kind=1;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param requestData the first argument
     * @param state the second argument
     */
    public ParamTask(MetricTransport target, RequestData requestData, ProcessState state) {
        this.target = target;
        argument=requestData;
        extra=state;
        kind=6;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param traceData the first argument
     * @param state the second argument
     */
    public ParamTask(MetricTransport target, TraceData traceData, ProcessState state) {
        this.target = target;
        argument=traceData;
        extra=state;
        kind=7;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param gaugeData the first argument
     * @param state the second argument
     */
    public ParamTask(MetricTransport target, GaugeData gaugeData, ProcessState state) {
        this.target = target;
        argument=gaugeData;
        extra=state;
        kind=8;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param listener the first argument
     * @param error the second argument
     */
    public ParamTask(DrmEventListener.EventDispatcher target, DrmEventListener listener, Exception error) {
        this.target = target;
        argument=listener;
        extra=error;
        kind=3;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param listener the first argument
     * @param loadData the second argument
     */
    public ParamTask(SourceEventListener.EventDispatcher target, SourceEventListener listener, MediaLoadData loadData) {
        this.target = target;
        argument=listener;
        extra=loadData;
        kind=4;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param format the first argument
     * @param evaluation the second argument
     */
    public ParamTask(VideoEventListener.EventDispatcher target, Format format, DecoderReuseEvaluation evaluation) {
        this.target = target;
        argument=format;
        extra=evaluation;
        kind=5;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param format the first argument
     * @param evaluation the second argument
     */
    public ParamTask(AudioEventListener.EventDispatcher target, Format format, DecoderReuseEvaluation evaluation) {
        this.target = target;
        argument=format;
        extra=evaluation;
        kind=2;
    }

    /**
     * Creates the task
     *
     * @param target the object the task acts on
     * @param key the first argument
     * @param container the second argument
     */
    public ParamTask(ConfigListener target, String key, ConfigContainer container) {
        this.target = target;
        argument=key;
        extra=container;
        kind=9;
    }

    @Override
    public final void run() {
        switch(kind)
        {
            case 0:
                ((androidx.room.g_2)target).queryCallback.onQuery((String) argument, (List) extra);
                break;
            case 1:
                MediaPeriodQueue periodQueue = (MediaPeriodQueue)target;
                ImmutableList.Builder queueBuilder = (ImmutableList.Builder)argument;
                MediaSource.MediaPeriodId readingPeriod = (MediaSource.MediaPeriodId)extra;
                PlaybackAnalytics analytics = periodQueue.analyticsCollector;
                AbstractCollection queue = queueBuilder.build();
                PlaybackAnalytics.PeriodQueueTracker tracker = analytics.periodQueueTracker;
                PlayerInterface player = analytics.player;
                // Both are checked before the tracker is touched, so a missing player or tracker
                // throws and leaves the tracker unchanged.
                Objects.requireNonNull(player);
                Objects.requireNonNull(tracker);
                // The tracker keeps its own frozen copy of the built queue.
                tracker.queue = ImmutableList.copyOf(queue);
                // On an empty queue the playing and reading periods keep their earlier values, and
                // readingPeriod may then be null.
                if(!queue.isEmpty()) {
                    // Element 0 of the built queue becomes the playing period.
                    tracker.playingPeriod = (MediaSource.MediaPeriodId)((ImmutableList)queue).get(0);
                    Objects.requireNonNull(readingPeriod);
                    tracker.readingPeriod = readingPeriod;
                }
                // A current period that is already set is kept; the search runs only while it is
                // null.
                if(tracker.currentPeriod == null) {
                    tracker.currentPeriod = PlaybackAnalytics.PeriodQueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period);
                }
                // This runs after the queue and periods have been updated.
                tracker.updateTimelines(player.getTimeline());
                break;
            case 2:
                AudioEventListener.EventDispatcher audioDispatcher = (AudioEventListener.EventDispatcher)target;
                audioDispatcher.listener.onInputFormatChanged((Format) argument);
                // The listener gets the format change before that format's reuse evaluation.
                audioDispatcher.listener.onInputFormatEvaluated((Format) argument, (DecoderReuseEvaluation) extra);
                break;
            case 3:
                DrmEventListener.EventDispatcher drmDispatcher = (DrmEventListener.EventDispatcher)target;
                ((DrmEventListener) argument).onSessionManagerError(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId, (Exception) extra);
                break;
            case 4:
                SourceEventListener.EventDispatcher sourceDispatcher = (SourceEventListener.EventDispatcher)target;
                ((SourceEventListener) argument).onMediaLoadData(sourceDispatcher.windowIndex, sourceDispatcher.mediaPeriodId, (MediaLoadData) extra);
                break;
            case 5:
                VideoEventListener.EventDispatcher videoDispatcher = (VideoEventListener.EventDispatcher)target;
                videoDispatcher.listener.onInputFormatChanged((Format) argument);
                // The listener gets the format change before that format's reuse evaluation.
                videoDispatcher.listener.onInputFormatEvaluated((Format) argument, (DecoderReuseEvaluation) extra);
                break;
            case 6:
                MetricTransport requestTransport = (MetricTransport)target;
                RequestData requestData = (RequestData)argument;
                ProcessState requestState = (ProcessState)extra;
                MetricRecord.Builder requestBuilder = MetricRecord.newBuilder();
                // copyOnWrite is called before the setter writes to the builder's instance; keep
                // this order.
                requestBuilder.copyOnWrite();
                MetricRecord.setRequestData(requestBuilder.instance, requestData);
                // The record is sent together with the process state passed in.
                requestTransport.send(requestBuilder, requestState);
                break;
            case 7:
                MetricTransport traceTransport = (MetricTransport)target;
                TraceData traceData = (TraceData)argument;
                ProcessState traceState = (ProcessState)extra;
                MetricRecord.Builder traceBuilder = MetricRecord.newBuilder();
                // As for request data, copyOnWrite comes before the setter.
                traceBuilder.copyOnWrite();
                MetricRecord.setTraceData(traceBuilder.instance, traceData);
                traceTransport.send(traceBuilder, traceState);
                break;
            case 8:
                MetricTransport gaugeTransport = (MetricTransport)target;
                GaugeData gaugeData = (GaugeData)argument;
                ProcessState gaugeState = (ProcessState)extra;
                MetricRecord.Builder gaugeBuilder = MetricRecord.newBuilder();
                // As for request data, copyOnWrite comes before the setter.
                gaugeBuilder.copyOnWrite();
                MetricRecord.setGaugeData(gaugeBuilder.instance, gaugeData);
                gaugeTransport.send(gaugeBuilder, gaugeState);
                break;
            default:
                ConfigListener listener = (ConfigListener)target;
                ConfigContainer container = (ConfigContainer)extra;
                listener.onConfigAccessed((String) argument, container);
                break;
        }
    }
}
