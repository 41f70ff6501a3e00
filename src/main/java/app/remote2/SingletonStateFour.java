/*
 * A stateless l4_2 subclass whose shared object is kept in INSTANCE.
 */
package app.remote2;

import com.google.android.gms.internal.measurement.l4_2;

public final class SingletonStateFour extends l4_2 {
    public static final SingletonStateFour INSTANCE = new SingletonStateFour();

}
