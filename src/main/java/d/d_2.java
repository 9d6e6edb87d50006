/*
 * Computes a value on the first getValue call and caches it in f_3. A volatile read serves later
 * calls without locking. The first computation runs under a lock on g, which is either the lock
 * supplied or this instance.
 */
package d;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lazily computes a value exactly once. UNINITIALIZED_VALUE.INSTANCE is the sentinel for not yet
 * computed.
 */
public final class d_2<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> e;
    public volatile Object f_3;

    public final Object g;

    public d_2(Function0 initializer, Object lock, int flags) {
        // When bit 2 of flags is set, the supplied lock is dropped: with flags 2 the monitor
        // becomes this instance even if a lock was passed.
        lock = (flags & 2) != 0 ? null : lock;
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.e = initializer;
        this.f_3 = UNINITIALIZED_VALUE.INSTANCE;
        this.g = lock == null ? this : lock;
    }

    @Override
    public T getValue() {
        T result;
        T current = (T) this.f_3;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return current;
        }
        synchronized (this.g) {
            // Re-read under the lock, so two threads racing past the fast path compute the value
            // only once.
            result = (T) this.f_3;
            if (result == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> initializerFunction = this.e;
                Intrinsics.checkNotNull(initializerFunction);
                result = (T) initializerFunction.invoke();
                this.f_3 = result;
                // The initializer is cleared only after invoke returns; if invoke throws, f_3
                // stays at the sentinel and the next call tries again.
                this.e = null;
            }
        }
        return result;
    }

    @Override
    public boolean isInitialized() {
        return this.f_3 != UNINITIALIZED_VALUE.INSTANCE;
    }

    public String toString() {
        // Checks isInitialized first, so printing never triggers the computation.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
