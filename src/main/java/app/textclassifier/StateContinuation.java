/*
 * Continuation frame for WorkSpec.run. Its fields hold values that must survive suspension.
 * invokeSuspend stores the result, marks a resumption with the sign bit of flags, and calls run
 * again with null and zero arguments plus this frame.
 */
package app.textclassifier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import streams.ValueStream;

public final class StateContinuation extends ContinuationImpl {
    public Object state;
    public Object lastResult;
    public int flags;
    public ValueStream collector;
    public long offsetValue;
    public CharSequence text;
    public final WorkSpec owner;

    public StateContinuation(WorkSpec owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.flags |= Integer.MIN_VALUE;
        return WorkSpec.run(this.owner, null, 0L, null, this);
    }
}
