/*
 * Holds suspended state, including a Closeable resource, for e4.A; resuming stores the result,
 * sets the sign bit of state and re-enters e4.A with null arguments and itself.
 */
package app.network5;

import java.io.Closeable;

import com.google.android.gms.internal.measurement.e4;

public final class CloseableContinuation extends oe.c_2 {
    public Object result;
    public Closeable resource;
    public int state;

    public CloseableContinuation(me.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return e4.A(null, null, null, this);
    }
}
