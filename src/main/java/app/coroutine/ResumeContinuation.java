/*
 * Holds the suspended state of SuspendWorker.execute. invokeSuspend saves the resumed value, flags
 * label, and calls execute again with a null argument and itself as the continuation.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendWorker worker;

    public ResumeContinuation(SuspendWorker suspendWorker, ContinuationImpl completion) {
        super(completion);
        this.worker = suspendWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set. For example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        SuspendWorker suspendWorker = this.worker;
        return suspendWorker.execute(null, this);
    }
}
