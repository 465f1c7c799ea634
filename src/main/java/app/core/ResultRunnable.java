/*
 * Carries one deferred callback as a target, a payload and an integer kind chosen by the
 * constructor; run() switches on kind to apply the payload to the target. Uses include folding an
 * internal-player playback update into the public player, forwarding audio, video and DRM events
 * to listeners, finishing an asynchronous codec flush, applying a seek map to a progressive media
 * period, adding to a lazy value set, recording CPU readings, sending a metric event and opening a
 * category screen. The handler or executor that runs the instance decides on which thread the
 * result is applied, and all fields are read at run time.
 */
package app.core;

import android.os.Bundle;

import app.radio.ui.CategoryDetailFragment;
import app.radio.ui.PlayerFragment;

import audio.AudioEventListener;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.MainActivity;
import com.fenrivik.radio.models.Category;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Assertions;

import components.LazyValueSet;

import drm.DrmEventListener;

import gauges.CpuCollector;

import inject.ValueProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import mediacodec.AsyncCodecCallback;

import metrics.CpuReading;

import player.InternalPlayer;
import player.MediaTimeline;
import player.PlayerImpl;
import player.PlaylistTimeline;

import source.ProgressiveMediaPeriod;
import source.ProgressiveSource;

import timing.Stopwatch;

import transport.MetricTransport;
import transport.PendingEvent;

import video.VideoEventListener;

public final class ResultRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    /**
     * Selects the branch in run() and so fixes how target and payload are cast; each constructor
     * sets the pair of types its case expects.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((androidx.room.g_2) this.target).queryCallback.onQuery((String) this.payload, Collections.emptyList());
                break;
            case 1:
                PlayerImpl player = (PlayerImpl) this.target;
                InternalPlayer.PlaybackUpdate update = (InternalPlayer.PlaybackUpdate) this.payload;
                // Subtracts the acks this update carries from those still pending; the update is
                // applied only when the count reaches 0. Example: 3 pending and an update carrying
                // 2 leave 1, so only the flags below are recorded and the rest of this update is
                // not applied.
                int count = player.pendingOperationAcks - update.operationAcks;
                player.pendingOperationAcks = count;
                // C.TIME_UNSET serves as the no-time marker here and in case 6. It stays unless a
                // discontinuity is found.
                long newWindowStartTimeUs = C.TIME_UNSET;
                // Discontinuity and play-when-ready reasons are stored on the player even while
                // the count stays above 0, so the later update that brings it to 0 still reports
                // them.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyReason) {
                    player.pendingPlayWhenReadyReason = update.playWhenReadyReason;
                }
                if (count == 0) {
                    MediaTimeline timeline = update.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masking window resets to
                    // C.INDEX_UNSET and the position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = C.INDEX_UNSET;
                        player.maskingPositionMs = 0;
                    }
                    if (!timeline.isEmpty()) {
                        // Each child timeline of the playlist is handed to the media holder at the
                        // same index; checkState throws IllegalStateException if the two counts
                        // differ.
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        Assertions.checkState(timelines.size() == player.mediaHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            player.mediaHolders.get(i).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    boolean positionDiscontinuity = false;
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is reported only if the period changed or the
                        // discontinuity position differs from the player's current position;
                        // otherwise it is dropped when the flag is cleared below.
                        if (!update.playbackInfo.periodId.equals(player.playbackInfo.periodId) || update.playbackInfo.discontinuityPositionUs != player.playbackInfo.positionUs) {
                            positionDiscontinuity = true;
                        }
                        if (positionDiscontinuity) {
                            // For a content period in a non-empty timeline the window start comes
                            // from getWindowStartTimeUs; for an ad or an empty timeline the raw
                            // discontinuity position is used.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                newWindowStartTimeUs = player.getWindowStartTimeUs(timeline, update.playbackInfo.periodId, update.playbackInfo.discontinuityPositionUs);
                            } else {
                                newWindowStartTimeUs = update.playbackInfo.discontinuityPositionUs;
                            }
                        }
                    }
                    player.pendingDiscontinuity = false;
                    // Applies the update as a source-update timeline change, carrying the stored
                    // play-when-ready and discontinuity reasons together with the window start
                    // worked out above.
                    player.updatePlaybackInfo(update.playbackInfo, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE, player.pendingPlayWhenReadyReason, false, positionDiscontinuity, player.pendingDiscontinuityReason, newWindowStartTimeUs, C.INDEX_UNSET);
                    break;
                }
                break;
            case 2:
                AudioEventListener.EventDispatcher audioDispatcher = (AudioEventListener.EventDispatcher) this.target;
                audioDispatcher.listener.onError((Exception) this.payload);
                break;
            case 3:
                AudioEventListener.EventDispatcher statsDispatcher = (AudioEventListener.EventDispatcher) this.target;
                statsDispatcher.listener.onDisabled((DecoderCounters) this.payload);
                break;
            case 4:
                DrmEventListener.EventDispatcher drmDispatcher = (DrmEventListener.EventDispatcher) this.target;
                ((DrmEventListener) this.payload).onEvent(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId);
                break;
            case 5:
                AsyncCodecCallback codecCallback = (AsyncCodecCallback) this.target;
                Runnable runnable = (Runnable) this.payload;
                // All flush bookkeeping happens under codecCallback.lock; once shutDown is set,
                // the flush result is ignored and the runnable is never run.
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        // Only the run that brings the count to exactly 0 performs the flush.
                        // Example: a count of 2 drops to 1 and nothing happens; the next run drops
                        // it to 0 and flushes. Falling below 0 stores an IllegalStateException
                        // instead.
                        long pendingFlushes = codecCallback.pendingFlushCount -= 1L;
                        if (pendingFlushes <= 0L) {
                            if (pendingFlushes < 0L) {
                                codecCallback.setInternalException(new IllegalStateException());
                            } else {
                                codecCallback.flushInternal();
                                try {
                                    // The caller's runnable runs after the internal flush and
                                    // still under the lock; an Exception it throws is stored as an
                                    // IllegalStateException, wrapped unless it already is one,
                                    // instead of propagating.
                                    runnable.run();
                                } catch (IllegalStateException e) {
                                    codecCallback.setInternalException(e);
                                } catch (Exception e2) {
                                    codecCallback.setInternalException(new IllegalStateException(e2));
                                }
                            }
                        }
                    }
                }
                break;
            case 6:
                ProgressiveMediaPeriod mediaPeriod = (ProgressiveMediaPeriod) this.target;
                SeekMap seekMap = (SeekMap) this.payload;
                // With ICY headers present, the stream is treated as unseekable with an unset
                // duration. durationUs is still taken from seekMap.
                mediaPeriod.seekMap = mediaPeriod.icyHeaders == null ? seekMap : new SeekMap.Unseekable(C.TIME_UNSET, 0);
                mediaPeriod.durationUs = seekMap.getDurationUs();
                boolean live = false;
                // The stream is live only when length and duration are both unset.
                if (mediaPeriod.length == C.LENGTH_UNSET && seekMap.getDurationUs() == C.TIME_UNSET) {
                    live = true;
                }
                mediaPeriod.isLive = live;
                // Live streams get the progressive-live data type; all others get the plain media
                // type.
                mediaPeriod.dataType = mediaPeriod.isLive ? C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE : C.DATA_TYPE_MEDIA;
                ProgressiveSource progressiveSource = (ProgressiveSource) mediaPeriod.listener;
                // The listener must be a ProgressiveSource. Seekability is read from the received
                // seekMap, not from the one stored above.
                progressiveSource.onSourceInfoRefreshed(mediaPeriod.durationUs, seekMap.isSeekable(), mediaPeriod.isLive);
                // maybeFinishPrepare is only called while the period is not yet prepared; later
                // seek maps just refresh the source info.
                if (!mediaPeriod.prepared) {
                    mediaPeriod.maybeFinishPrepare();
                    break;
                }
                break;
            case 7:
                VideoEventListener.EventDispatcher videoDispatcher = (VideoEventListener.EventDispatcher) this.target;
                videoDispatcher.listener.onDecoderReleased((String) this.payload);
                break;
            case 8:
                LazyValueSet valueSet = (LazyValueSet) this.target;
                ValueProvider provider = (ValueProvider) this.payload;
                Object obj = provider;
                // Until values exists, the provider itself is queued in providers; afterwards it
                // is resolved with get() and its value is added to values. The check and the add
                // happen under the same lock on the set.
                synchronized (valueSet) {
                    Set set;
                    if (valueSet.values == null) {
                        set = valueSet.providers;
                    } else {
                        set = valueSet.values;
                        obj = provider.get();
                    }
                    set.add(obj);
                }
                break;
            case 9:
                CpuCollector collector = (CpuCollector) this.target;
                Stopwatch stopwatch = (Stopwatch) this.payload;
                // A null reading is skipped, so readings holds only successful samples.
                CpuReading reading = collector.collectReading(stopwatch);
                if (reading != null) {
                    collector.readings.add(reading);
                    break;
                }
                break;
            case 10:
                MetricTransport transport = (MetricTransport) this.target;
                PendingEvent pendingEvent = (PendingEvent) this.payload;
                // Sends the event together with the app state captured in the pending event.
                transport.send(pendingEvent.event, pendingEvent.appState);
                break;
            case 11:
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                Category category = (Category) this.payload;
                // getActivity() must return a MainActivity here.
                MainActivity activity = (MainActivity) playerFragment.getActivity();
                CategoryDetailFragment categoryDetailFragment = new CategoryDetailFragment();
                Bundle bundle = new Bundle();
                // The detail screen receives the category's id, name, image and radio count as
                // string arguments under these keys.
                bundle.putString("category_id", category.cid);
                bundle.putString("category_name", category.category_name);
                bundle.putString("category_image", category.category_image);
                bundle.putString("radio_count", category.radio_count);
                categoryDetailFragment.setArguments(bundle);
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Objects.requireNonNull(fragmentManager);
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Animations are set before add because FragmentTransaction applies them only to
                // operations added after the call; the four cover enter, exit, pop enter and pop
                // exit.
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The detail fragment is added over the current content rather than replacing it,
                // and put on the back stack so Back removes it.
                transaction.add(R.id.fragment_container, categoryDetailFragment);
                transaction.addToBackStack("category_detail");
                transaction.commit();
                break;
        }
    }

    public ResultRunnable(PlayerImpl player, InternalPlayer.PlaybackUpdate update) {
        this.kind = 1;
        this.target = player;
        this.payload = update;
    }

    public ResultRunnable(AudioEventListener.EventDispatcher dispatcher, Exception exception) {
        this.kind = 2;
        this.target = dispatcher;
        this.payload = exception;
    }

    public ResultRunnable(AudioEventListener.EventDispatcher dispatcher, DecoderCounters stats) {
        this.kind = 3;
        this.target = dispatcher;
        this.payload = stats;
    }

    public ResultRunnable(DrmEventListener.EventDispatcher dispatcher, DrmEventListener listener) {
        this.kind = 4;
        this.target = dispatcher;
        this.payload = listener;
    }

    public ResultRunnable(AsyncCodecCallback codecCallback, Runnable runnable) {
        this.kind = 5;
        this.target = codecCallback;
        this.payload = runnable;
    }

    public ResultRunnable(ProgressiveMediaPeriod mediaPeriod, SeekMap seekMap) {
        this.kind = 6;
        this.target = mediaPeriod;
        this.payload = seekMap;
    }

    public ResultRunnable(VideoEventListener.EventDispatcher dispatcher, String decoderName) {
        this.kind = 7;
        this.target = dispatcher;
        this.payload = decoderName;
    }

    public ResultRunnable(LazyValueSet valueSet, ValueProvider provider) {
        this.kind = 8;
        this.target = valueSet;
        this.payload = provider;
    }

    public ResultRunnable(CpuCollector collector, Stopwatch stopwatch) {
        this.kind = 9;
        this.target = collector;
        this.payload = stopwatch;
    }

    public ResultRunnable(MetricTransport transport, PendingEvent pendingEvent) {
        this.kind = 10;
        this.target = transport;
        this.payload = pendingEvent;
    }

    public ResultRunnable(PlayerFragment playerFragment, Category category) {
        this.kind = 11;
        this.target = playerFragment;
        this.payload = category;
    }
}
