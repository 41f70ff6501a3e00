package app.request;


import kotlin.coroutines.Continuation;

/** Start, await and stop hooks with no-op defaults. */
public interface StartStopHandler {
    /**
     * The default completes at once with kotlin.Unit, so implementers without their own await never
     * suspend.
     */
    default Object awaitState(Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    default void start() {
    }

    default void stop() {
    }
}
