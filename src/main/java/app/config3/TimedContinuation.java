/*
 * Holds suspended state, with a timestamp, for ConfigManager.resolveIpRegion; resuming stores the
 * result, sets the sign bit of state and re-enters resolveIpRegion with this object.
 */
package app.config3;

public final class TimedContinuation extends oe.c_2 {
    public Object result;
    public int state;
    public final ConfigManager manager;
    public long timestamp;

    public TimedContinuation(ConfigManager authRepository, oe.c_2 continuation) {
        super(continuation);
        this.manager = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.manager.resolveIpRegion(this);
    }
}
