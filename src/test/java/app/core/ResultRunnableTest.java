/*
 * Tests ResultRunnable, which carries a target and one result and applies the result when run. A
 * playback update goes to the player and a flush completion to an asynchronous codec callback. A
 * seek map goes to a progressive media period, and a value provider to a set that may not exist
 * yet.
 */
package app.core;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import components.LazyValueSet;
import java.util.HashSet;
import mediacodec.AsyncCodecCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.InternalPlayer.PlaybackUpdate;
import player.MediaTimeline;
import player.PlaybackInfo;
import player.PlayerImpl;
import player.PlaylistTimeline;
import source.ProgressiveMediaPeriod;
import source.ProgressiveSource;

@RunWith(RobolectricTestRunner.class)
public class ResultRunnableTest {
    @Test
    public void playbackUpdateIsAppliedWhenNoAcksRemain() {
        MediaPeriodId period = new MediaPeriodId("p");
        PlayerImpl player = new PlayerImpl(new PlaybackInfo(new MediaTimeline(0), period, 0, 0));
        // Three operations are pending; each update counts them down by its operationAcks.
        player.pendingOperationAcks = 3;
        player.mediaHolders.add(new PlayerImpl.MediaHolder());
        MediaTimeline child = new MediaTimeline(1);
        PlaybackUpdate update = new PlaybackUpdate(new PlaybackInfo(new PlaylistTimeline(child), period, 500, 500));
        update.operationAcks = 2;
        update.positionDiscontinuity = true;
        // Acks of 2 leave 3 - 2 = 1 pending, so the update's playback info is not applied yet.
        new ResultRunnable(player, update).run();
        assertNotSame(update.playbackInfo, player.playbackInfo);
        update.operationAcks = 1;
        update.positionDiscontinuity = false;
        // Acks of 1 bring the pending count to 0, so the info is applied. The holder gets the
        // playlist's child timeline and windowStartTimeUs becomes 500. The discontinuity flagged
        // by the earlier update is reported, and the pending flag is cleared.
        new ResultRunnable(player, update).run();
        assertSame(update.playbackInfo, player.playbackInfo);
        assertSame(child, player.mediaHolders.get(0).timeline);
        assertTrue(player.positionDiscontinuity && !player.pendingDiscontinuity);
        assertEquals(500, player.windowStartTimeUs);
    }

    @Test
    public void codecFlushCompletesOnlyAtZeroPending() {
        AsyncCodecCallback codec = new AsyncCodecCallback();
        // Two flushes are pending; each run counts one down.
        codec.pendingFlushCount = 2;
        codec.availableOutputBuffers.add(7);
        int[] continued = {0};
        ResultRunnable flushed = new ResultRunnable(codec, () -> continued[0]++);
        // With 1 still pending, nothing continues and the buffered index 7 stays.
        flushed.run();
        assertEquals(0, continued[0]);
        assertEquals(1, codec.availableOutputBuffers.size());
        // At 0 the buffers are cleared and the continuation runs once.
        flushed.run();
        assertEquals(1, continued[0]);
        assertTrue(codec.availableOutputBuffers.isEmpty() && codec.internalException == null);
        // A run past zero records an internal exception instead of continuing.
        flushed.run();
        assertNotNull(codec.internalException);
    }

    @Test
    public void icyStreamIsUnseekableLiveAndPrepared() {
        ProgressiveSource source = new ProgressiveSource();
        ProgressiveMediaPeriod period = new ProgressiveMediaPeriod(source);
        period.length = -1;
        // The headers are non-null and the length is -1.
        period.icyHeaders = "";
        SeekMap table = new SeekMap.Unseekable(C.TIME_UNSET, 0);
        new ResultRunnable(period, table).run();
        // The unseekable map is replaced by another one. The period is marked live and prepared,
        // the source's timeline is marked live, and dataType becomes 7.
        assertNotSame(table, period.seekMap);
        assertTrue(period.isLive && source.timelineIsLive && period.prepared);
        assertEquals(7, period.dataType);
    }

    @Test
    public void providerIsQueuedUntilTheSetExists() {
        LazyValueSet set = new LazyValueSet();
        // While values is null, the provider is queued and not called.
        new ResultRunnable(set, () -> "v1").run();
        assertEquals(1, set.providers.size());
        set.values = new HashSet();
        // Once the set exists, the provider is called and its value is added.
        new ResultRunnable(set, () -> "v2").run();
        assertTrue(set.values.contains("v2"));
    }
}
