// Stand-in for the ads library's error reporter: keeps the first error in the given reference.
package logging;

import java.util.concurrent.atomic.AtomicReference;

public final class Logger {
    /** Stores error into firstError unless an earlier one is already there; checked errors are wrapped. */
    public static void report(AtomicReference<RuntimeException> firstError, Throwable error) {
        RuntimeException e = error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        firstError.compareAndSet(null, e);
    }
}
