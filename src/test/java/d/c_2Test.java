/*
 * Pins down what c_2's static a, b and c and its nested class a are expected to do, both for a
 * plain value and for a throwable passed inside the nested class.
 */
package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class c_2Test {

    @Test
    public void successIsTheValueItselfAndFailureHoldsItsThrowable() {
        Object success = c_2.a("value");
        // The plain value must come back as the very same object; c then gives false and b gives
        // null.
        assertSame("value", success);
        assertFalse(c_2.c(success));
        assertNull(c_2.b(success));

        IllegalStateException boom = new IllegalStateException("boom");
        Object failure = c_2.a(new c_2.a(boom));
        assertTrue(c_2.c(failure));
        // When the value is wrapped, c must give true and b must return the same throwable
        // instance.
        assertSame(boom, c_2.b(failure));
    }

    @Test
    public void failureEqualsHashesAndPrintsByItsThrowable() {
        IllegalStateException boom = new IllegalStateException("boom");
        c_2.a failure = new c_2.a(boom);
        // Equality goes by the identity of the held throwable: a new exception with the same
        // message is not equal, nor is the bare throwable, while the hash code and text follow the
        // throwable.
        assertEquals(new c_2.a(boom), failure);
        assertNotEquals(new c_2.a(new IllegalStateException("boom")), failure);
        assertNotEquals(boom, failure);
        assertEquals(boom.hashCode(), failure.hashCode());
        assertEquals("Failure(java.lang.IllegalStateException: boom)", failure.toString());
    }

    @Test
    public void nullExceptionIsRefused() {
        // Passing null to the constructor must throw NullPointerException with a message that
        // contains "exception".
        NullPointerException refused = assertThrows(NullPointerException.class, () -> new c_2.a(null));
        assertTrue(refused.getMessage(), refused.getMessage().contains("exception"));
    }
}
