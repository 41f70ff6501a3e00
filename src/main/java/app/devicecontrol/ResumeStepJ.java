/*
 * Continuation for sendRemoteKey. Each resume saves the incoming value and calls sendRemoteKey
 * again, passing this object along.
 */
package app.devicecontrol;

import app.coroutine2.SuspendContinuation;

public final class ResumeStepJ extends SuspendContinuation {
    public int label;
    public Object result;
    public final DeviceRepository repository;

    public ResumeStepJ(DeviceRepository repository, SuspendContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit flags a resume so sendRemoteKey keeps using this object; the five
        // nulls are only placeholders.
        this.label |= Integer.MIN_VALUE;
        return repository.sendRemoteKey(null, null, null, null, null, this);
    }
}
