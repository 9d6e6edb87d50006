/*
 * Encodes a success or a failure in one Object. A success is the value itself, and a failure is
 * that value wrapped in the nested class a, which holds a non-null Throwable. c tells whether an
 * object is a failure, and b returns the stored Throwable or null.
 */
package d;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class c_2<T> implements Serializable {

    public static <T> Object a(Object value) {
        return value;
    }

    public static final boolean c(Object obj) {
        return obj instanceof a;
    }

    public static final Throwable b(Object obj) {
        // Any object other than an a, null included, counts as a success, so b returns null for
        // it.
        a failure = obj instanceof a ? (a) obj : null;
        if (failure != null) {
            return failure.e;
        }
        return null;
    }

    public static final class a implements Serializable {

        public final Throwable e;

        public a(Throwable exception) {
            // The non-null check on construction means e is always set, so hashCode and equals
            // never meet a null e.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.e = exception;
        }

        public boolean equals(Object obj) {
            return (obj instanceof a) && Intrinsics.areEqual(this.e, ((a) obj).e);
        }

        public int hashCode() {
            return this.e.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Failure(");
            builder.append(this.e);
            builder.append(')');
            return builder.toString();
        }
    }
}
