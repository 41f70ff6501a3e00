/*
 * Function0 whose invoke never returns: throw null raises NullPointerException.
 */
package xg;

public final class l_2 implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        throw null;
    }
}
