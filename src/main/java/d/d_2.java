package d;

import java.io.Serializable;

/**
 * Lazily computes a value exactly once. e_2.a is the sentinel for not yet computed.
 */
public final class d_2<T> implements a<T>, Serializable {
    public d.k.a.a<? extends T> e;
    public volatile Object f_3;

    public final Object g;

    public d_2(d.k.a.a initializer, Object lock, int flags) {
        // Flag bit 2 discards the given lock, so the instance locks on itself.
        lock = (flags & 2) != 0 ? null : lock;
        d.k.b.f.c(initializer, "initializer");
        this.e = initializer;
        this.f_3 = e_2.a;
        this.g = lock == null ? this : lock;
    }

    @Override
    public T getValue() {
        T result;
        T current = (T) this.f_3;
        // Fast path: the volatile read returns a computed value without locking.
        if (current != e_2.a) {
            return current;
        }
        synchronized (this.g) {
            result = (T) this.f_3;
            // Re-check under the lock, so concurrent callers run the initializer only once.
            if (result == e_2.a) {
                d.k.a.a<? extends T> initializerFunction = this.e;
                d.k.b.f.a(initializerFunction);
                result = (T) initializerFunction.a();
                this.f_3 = result;
                // Drop the initializer after use so it can be collected.
                this.e = null;
            }
        }
        return result;
    }

    public String toString() {
        // Does not trigger computation.
        return this.f_3 != e_2.a ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
