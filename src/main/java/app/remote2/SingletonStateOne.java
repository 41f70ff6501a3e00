/*
 * A stateless l4_2 subclass whose shared object is kept in INSTANCE.
 */
package app.remote2;

import com.google.android.gms.internal.measurement.l4_2;

public final class SingletonStateOne extends l4_2 {
    public static final SingletonStateOne INSTANCE = new SingletonStateOne();

}
