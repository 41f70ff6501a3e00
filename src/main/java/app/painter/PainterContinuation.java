/*
 * Holds the paused state of PainterLoader.load, including a pending request. On resume it stores
 * the result, sets the sign bit of continuationState, and calls load again with null arguments and
 * itself.
 */
package app.painter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.Request;

public final class PainterContinuation extends ContinuationImpl {
    public final PainterLoader owner;

    public PainterContinuation(PainterLoader $owner, Continuation $completion) {
        super($completion);
        this.owner = $owner;
    }

    public Object result;

    public int continuationState;

    public Request pending;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
