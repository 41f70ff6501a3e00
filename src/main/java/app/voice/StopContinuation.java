/*
 * Suspension frame whose invokeSuspend saves the resumed value, flags the label as a resumption
 * and re-enters CloudAsrEngine.openSession with the owning engine.
 */
package app.voice;

import kotlin.coroutines.Continuation;

public final class StopContinuation extends Continuation {
    public final CloudAsrEngine owner;
    public Object result;
    public CloudAsrEngine recognizer;
    public int label;

    public StopContinuation(CloudAsrEngine cloudAsrEngine, Continuation continuation) {
        super(continuation);
        this.owner = cloudAsrEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CloudAsrEngine.openSession(this.owner, this);
    }
}
