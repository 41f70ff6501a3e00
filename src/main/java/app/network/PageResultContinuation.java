/*
 * Continuation for resuming EmailFetcher.fetchEmail: invokeSuspend stores the resumed value and
 * calls fetchEmail again with this same object.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageResultContinuation extends ContinuationImpl {
    public Object result;

    public int labelState;
    public final EmailFetcher owner;

    public PageResultContinuation(EmailFetcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the lower bits of labelState, leaving a marker that
        // fetchEmail can read.
        this.labelState |= 0x80000000;
        return this.owner.fetchEmail(this);
    }
}
