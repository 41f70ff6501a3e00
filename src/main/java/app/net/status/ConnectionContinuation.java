/*
 * Keeps the suspended state of WorkSpec.awaitConnection, including the saved SyncHandle, so that
 * the call can resume with this object.
 */
package app.net.status;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sync.SyncHandle;

public final class ConnectionContinuation extends ContinuationImpl {
    public SyncHandle handle;
    public int label;
    public final WorkSpec owner;
    public Object result;

    public ConnectionContinuation(WorkSpec WorkSpec, ContinuationImpl continuation) {
        super(continuation);
        this.owner = WorkSpec;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes and the low state bits stay, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return WorkSpec.awaitConnection(this.owner, null, this);
    }
}
