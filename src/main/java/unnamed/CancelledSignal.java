/*
 * A shared cancellation exception. fillInStackTrace sets a preset stack instead of capturing one,
 * so the single INSTANCE is cheap to throw.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledSignal extends CancellationException {
    public static final CancelledSignal INSTANCE = new CancelledSignal();

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(Launcher.EMPTY_STACK);
        return this;
    }
}
