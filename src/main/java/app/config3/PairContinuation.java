/*
 * Holds suspended state for ConfigManager.fetchFile, including a serializer and two strings, and
 * re-enters fetchFile on resume with null and false arguments and itself.
 */
package app.config3;

public final class PairContinuation extends oe.c_2 {
    public kotlinx.serialization.KSerializer bridge;
    public String first;
    public Object result;
    public String second;
    public final ConfigManager manager;
    public int state;

    public PairContinuation(ConfigManager authRepository, oe.c_2 continuation) {
        super(continuation);
        this.manager = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a state of 2 becomes 0x80000002 and the low bits survive.
        this.state |= Integer.MIN_VALUE;
        Object fetchFile = this.manager.fetchFile(null, null, null, false, this);
        // The suspended marker is passed straight up; any other value is wrapped in ie.o_2 before
        // it is returned.
        if (fetchFile == ne.a_2.COROUTINE_SUSPENDED) {
            return fetchFile;
        }
        return new ie.o_2(fetchFile);
    }
}
