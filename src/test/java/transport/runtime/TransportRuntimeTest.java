/*
 * Robolectric tests of TransportRuntime, a process-wide singleton that sends OutgoingRequest
 * events and records them in an EventStore keyed by DeliveryContext. The first test sends two
 * events and checks each is stored under its context with the priority from the event. The second
 * uses reflection on the private static instance field: it checks that getInstance fails before
 * initialize, that a second initialize keeps the same TransportComponent, and that closing it
 * shuts down its scheduled work.
 */
package transport.runtime;

import static org.junit.Assert.*;

import android.os.SystemClock;

import api.PayloadEncoding;
import store.EventStore;
import work.ScheduledWork;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportRuntimeTest {

    /**
     * Extras are fixed, so contexts built here differ only in backend and priority and can be
     * compared with the stored ones.
     */
    private static DeliveryContext context(String backend, int priority) {
        return DeliveryContext.builder().setBackendName(backend).setExtras(new byte[] {7})
                .setPriority(priority).build();
    }

    @Test
    public void twoEventsSentAreStoredUnderTheirContexts() throws Exception {
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        long before = System.currentTimeMillis();
        CountDownLatch heard = new CountDownLatch(2);
        List<Exception> errors = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < 2; i++) {
            OutgoingRequest request = new OutgoingRequest(context("rt" + i, 0), "t" + i,
                    new OutgoingRequest.Event(40 + i, 1 + i), PayloadEncoding.of("json"), new byte[] {(byte) i});
            // The callback gets null on success and the exception otherwise; the latch counts both
            // outcomes.
            TransportRuntime.getInstance().send(request, e -> {
                errors.add(e);
                heard.countDown();
            });
        }
        assertTrue(heard.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(null, null), errors);

        EventStore store = TransportRuntime.getInstance().getEventStore();
        assertTrue(store.getContexts().containsAll(Arrays.asList(context("rt0", 1), context("rt1", 2))));
        // Nothing is stored under the request's own priority-0 context.
        assertTrue(store.loadAll(context("rt0", 0)).isEmpty());
        for (int i = 0; i < 2; i++) {
            List<RecordedEvent> events = store.loadAll(context("rt" + i, 1 + i));
            assertEquals(1, events.size());
            RecordedEvent event = events.get(0);
            assertEquals(40 + i, event.getCode());
            assertEquals(PayloadEncoding.of("json"), event.getEncodedData().getEncoding());
            assertArrayEquals(new byte[] {(byte) i}, event.getEncodedData().getBytes());
            // The event time must fall between the moments before sending and now.
            assertTrue(event.getEventMillis() >= before && event.getEventMillis() <= System.currentTimeMillis());
            // Robolectric's SystemClock does not advance on its own here, so the recorded uptime
            // equals the current value exactly.
            assertEquals(SystemClock.elapsedRealtime(), event.getUptimeMillis());
        }
    }

    @Test
    public void notUsableBeforeInitializeAndClosingStopsTheWorkThread() throws Exception {
        // Closes any instance an earlier test left behind and clears the field, so this test
        // starts from an uninitialized runtime.
        Field instance = TransportRuntime.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Closeable old = (Closeable) instance.get(null);
        if (old != null) {
            old.close();
        }
        instance.set(null, null);
        try {
            // Before initialize, getInstance must throw IllegalStateException.
            TransportRuntime.getInstance();
            fail();
        } catch (IllegalStateException expected) {
        }

        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        TransportComponent component = (TransportComponent) instance.get(null);
        // A second initialize keeps the existing component.
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        assertSame(component, instance.get(null));
        ScheduledWork work = component.getWorkScheduler();
        component.close();
        try {
            // After close, the work scheduler rejects new tasks.
            work.execute(() -> { });
            fail();
        } catch (RejectedExecutionException expected) {
        }
        // Clears the field again so later tests initialize afresh instead of getting a closed
        // component.
        instance.set(null, null);
    }
}
