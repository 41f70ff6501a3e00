/*
 * Holds suspended state for ConfigManager.checkVersion; resuming stores the incoming result, sets
 * the sign bit of state and calls checkVersion again with false and this object.
 */
package app.config3;

public final class AuthContinuation extends oe.c_2 {
    public boolean flag;
    public Object result;
    public final ConfigManager manager;
    public int state;

    public AuthContinuation(ConfigManager authRepository, oe.c_2 continuation) {
        super(continuation);
        this.manager = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.manager.checkVersion(false, this);
    }
}
