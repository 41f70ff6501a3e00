package app.request;

import core.Unit;

import pipeline.Continuation;

/** Start, await and stop hooks with no-op defaults. */
public interface StartStopHandler {
    /**
     * The default completes at once with Unit, so implementers without their own await never
     * suspend.
     */
    default Object awaitState(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default void start() {
    }

    default void stop() {
    }
}
