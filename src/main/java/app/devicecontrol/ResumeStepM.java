/*
 * Resumption state for sendCommand. It records the resumed value and re-enters sendCommand with
 * itself.
 */
package app.devicecontrol;

import app.coroutine2.SuspendContinuation;
import app.remote2.Event;

public final class ResumeStepM extends SuspendContinuation {
    public int label;
    public Object result;
    /**
     * A slot for an Event kept with this continuation; invokeSuspend does not touch it.
     */
    public Event event;
    public final DeviceRepository repository;

    public ResumeStepM(DeviceRepository repository, SuspendContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so sendCommand reuses this object; the null is a
        // placeholder.
        this.label |= Integer.MIN_VALUE;
        return repository.sendCommand(null, this);
    }
}
