/*
 * Tests ParamTask with two targets. For a MediaPeriodQueue, run hands the queued period ids and
 * the reading period to the analytics collector's PeriodQueueTracker. For a MetricTransport, run
 * sends a record built from the request data and a process state.
 */
package app.core;

import static org.junit.Assert.*;

import analytics.PlaybackAnalytics;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import metrics.MetricRecord;
import metrics.ProcessState;
import metrics.RequestData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.MediaPeriodQueue;
import player.MediaTimeline;
import transport.MetricTransport;

@RunWith(RobolectricTestRunner.class)
public class ParamTaskTest {
    @Test
    public void periodQueueTrackerFollowsTheQueue() {
        MediaPeriodQueue periodQueue = new MediaPeriodQueue();
        PlaybackAnalytics analytics = periodQueue.analyticsCollector = new PlaybackAnalytics();
        PlaybackAnalytics.PeriodQueueTracker tracker = analytics.periodQueueTracker = new PlaybackAnalytics.PeriodQueueTracker();
        MediaTimeline timeline = new MediaTimeline(1);
        analytics.player = () -> timeline;
        MediaPeriodId first = new MediaPeriodId("a"), second = new MediaPeriodId("b");
        // With queue [first, second] and reading period second, playing and current become the
        // head, first, and reading becomes second. The tracker also takes the player's current
        // timeline.
        new ParamTask(periodQueue, new ImmutableList.Builder().add(first).add(second), second).run();
        assertEquals(Arrays.asList(first, second, first), Arrays.asList(tracker.playingPeriod, tracker.readingPeriod, tracker.currentPeriod));
        assertSame(timeline, tracker.timeline);
        // An empty queue with a null reading period leaves the playing period as it was.
        new ParamTask(periodQueue, new ImmutableList.Builder(), null).run();
        assertEquals(first, tracker.playingPeriod);
    }

    @Test
    public void metricIsSentWithTheProcessState() {
        MetricTransport transport = new MetricTransport();
        RequestData request = new RequestData();
        new ParamTask(transport, request, ProcessState.BACKGROUND).run();
        MetricRecord sent = transport.sent.get(0);
        // The record holds the same RequestData object that was passed in.
        assertSame(request, sent.requestData);
        assertEquals(ProcessState.BACKGROUND, sent.processState);
    }
}
