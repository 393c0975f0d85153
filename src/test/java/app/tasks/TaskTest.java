/*
 * Tests the task library: that a TaskCompletionSource settles only once, that listeners see only
 * the outcome it settled with, and that continueWithTask passes results, thrown exceptions, nulls,
 * failures and cancellation on to the returned task. Inline listeners run synchronously at
 * completion. Main-thread ones run only when the test idles Robolectric's main looper, which lets
 * the tests check each group separately.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private final List<String> seen = new ArrayList<>();
    private final Executor inline = TaskExecutors.inline;

    /** All four listeners inline, plus a complete listener on the main thread (the default). */
    private void listen(Task t, String tag) {
        // Without an executor the listener runs on the main thread, so it stays queued until idle
        // runs the looper.
        t.addOnCompleteListener(x -> seen.add(tag + " main"));
        t.addOnCompleteListener(inline, x -> seen.add(tag + " complete"));
        t.addOnSuccessListener(inline, r -> seen.add(tag + " success " + r));
        t.addOnFailureListener(inline, e -> seen.add(tag + " failure " + e.getMessage()));
        t.addOnCanceledListener(inline, () -> seen.add(tag + " canceled"));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenersFireOnceWithTheOneOutcome() {
        TaskCompletionSource ok = new TaskCompletionSource();
        TaskCompletionSource bad = new TaskCompletionSource();
        TaskCompletionSource stop = new TaskCompletionSource();
        listen(ok.getTask(), "ok");
        listen(bad.getTask(), "bad");
        listen(stop.getTask(), "stop");
        try {
            // Before completion, getResult throws IllegalStateException.
            ok.getTask().getResult();
            fail();
        } catch (IllegalStateException expected) {
        }

        assertTrue(ok.trySetResult("A"));
        assertTrue(bad.trySetException(new Exception("boom")));
        assertTrue(stop.trySetCanceled());
        // Once a source is settled, each try method returns false and setResult throws
        // IllegalStateException, whatever the first outcome was.
        for (TaskCompletionSource s : Arrays.asList(ok, bad, stop)) {
            assertFalse(s.trySetResult("B"));
            assertFalse(s.trySetException(new Exception("late")));
            assertFalse(s.trySetCanceled());
            try {
                s.setResult("C");
                fail();
            } catch (IllegalStateException expected) {
            }
        }
        // Inline listeners ran in the order they were added, and only those matching each outcome
        // fired: the success listener never fires for bad or stop.
        assertEquals(Arrays.asList("ok complete", "ok success A", "bad complete", "bad failure boom",
                "stop complete", "stop canceled"), seen);
        idle();
        // The three main-thread listeners land after the six inline entries, at indices 6 to 8.
        assertEquals(Arrays.asList("ok main", "bad main", "stop main"), seen.subList(6, 9));

        seen.clear();
        listen(ok.getTask(), "late");
        listen(bad.getTask(), "late");
        listen(stop.getTask(), "late");
        // Listeners added to an already settled task fire at once: inline ones during the add
        // call, main-thread ones after idle, giving 6 + 3 = 9 entries.
        assertEquals(Arrays.asList("late complete", "late success A", "late complete",
                "late failure boom", "late complete", "late canceled"), seen);
        idle();
        assertEquals(9, seen.size());

        assertEquals("A", ok.getTask().getResult());
        try {
            bad.getTask().getResult();
            fail();
        } catch (TaskExecutionException e) {
            assertSame(bad.getTask().getException(), e.getCause());
        }
        assertTrue(stop.getTask().isCanceled());
        try {
            stop.getTask().getResult();
            fail();
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void continuationOutcomeReachesTheReturnedTask() {
        Exception boom = new Exception("boom");
        TaskCompletionSource src = new TaskCompletionSource();
        TaskCompletionSource inner = new TaskCompletionSource();
        // An inline continuation runs during setResult. The returned task then follows inner, so
        // it stays incomplete until inner is set.
        Task chained = src.getTask().continueWithTask(inline, r -> {
            seen.add("ran " + r);
            return inner.getTask();
        });
        Task thrown = src.getTask().continueWithTask(inline, r -> {
            throw boom;
        });
        Task failed = src.getTask().continueWithTask(inline, r -> {
            TaskCompletionSource f = new TaskCompletionSource();
            f.setException(boom);
            return f.getTask();
        });
        // Returning null from the continuation fails the returned task with NullPointerException.
        Task none = src.getTask().continueWithTask(inline, r -> null);
        // On MAIN_THREAD the continuation waits for idle. By then inner already holds "y", so
        // onMain completes with that value.
        Task onMain = src.getTask().continueWithTask(TaskExecutors.MAIN_THREAD, r -> inner.getTask());
        src.setResult("x");

        // Only the chained continuation records into seen, so one entry means it ran exactly once.
        assertEquals(Arrays.asList("ran x"), seen);
        assertFalse(chained.isComplete());
        inner.setResult("y");
        assertEquals("y", chained.getResult());
        assertSame(boom, thrown.getException());
        assertSame(boom, failed.getException());
        assertTrue(none.getException() instanceof NullPointerException);
        assertFalse(onMain.isComplete());
        idle();
        assertEquals("y", onMain.getResult());

        // A failed or canceled source skips the continuation and passes its outcome on.
        Continuation never = r -> {
            seen.add("never");
            return inner.getTask();
        };
        TaskCompletionSource bad = new TaskCompletionSource();
        bad.setException(boom);
        assertSame(boom, bad.getTask().continueWithTask(inline, never).getException());
        TaskCompletionSource stop = new TaskCompletionSource();
        stop.trySetCanceled();
        assertTrue(stop.getTask().continueWithTask(inline, never).isCanceled());
        // Still one entry, so neither skipped continuation ran.
        assertEquals(1, seen.size());
    }
}
