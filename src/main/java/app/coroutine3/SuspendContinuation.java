/*
 * Holds the suspended state of ErrorBodyParser.parseErrorBody, so that call can be resumed later
 * by re-entering the method with this object.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final ErrorBodyParser owner;
    public Object result;

    public SuspendContinuation(ErrorBodyParser errorBodyParser, ContinuationImpl continuation) {
        super(continuation);
        this.owner = errorBodyParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes and the low state bits stay, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.parseErrorBody(null, this);
    }
}
