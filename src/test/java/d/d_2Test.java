/*
 * Pins down d_2's expected behaviour: it runs its supplier only on the first getValue call and
 * returns that same value afterwards, even when eight threads ask at once, and it refuses a null
 * supplier. Every test passes null and 0 as the second and third constructor arguments.
 */
package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class d_2Test {

    @Test
    public void computesOnceOnFirstUseAndDropsTheInitializer() {
        AtomicInteger runs = new AtomicInteger();
        d_2<String> lazy = new d_2<>(() -> "value " + runs.incrementAndGet(), null, 0);
        // Before first use toString must give this fixed message, not run the supplier.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertFalse(lazy.isInitialized());
        assertEquals(0, runs.get());

        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        // The second getValue must reuse the value, so the counter stays at 1.
        assertEquals(1, runs.get());
        assertTrue(lazy.isInitialized());
        // After first use e is expected to be null.
        assertNull(lazy.e);
        assertEquals("value 1", lazy.toString());
    }

    @Test
    public void threadsAtOnceShareOneComputation() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        d_2<Object> lazy = new d_2<>(() -> {
            runs.incrementAndGet();
            try {
                // The sleep keeps the first computation running while the other threads call
                // getValue.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception clears.
                Thread.currentThread().interrupt();
            }
            return new Object();
        }, null, 0);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            List<Callable<Object>> calls = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                calls.add(lazy::getValue);
            }
            List<Future<Object>> values = pool.invokeAll(calls);
            for (Future<Object> value : values) {
                // Every thread must get the very same object, not merely an equal one.
                assertSame(values.get(0).get(), value.get());
            }
        } finally {
            // Shut down in finally so pool threads do not outlive a failed assertion.
            pool.shutdown();
        }
        assertEquals(1, runs.get());
    }

    @Test
    public void nullInitializerIsRefused() {
        // A null supplier must fail at construction, not on first use.
        assertThrows(NullPointerException.class, () -> new d_2<>(null, null, 0));
    }
}
