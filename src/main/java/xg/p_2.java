/*
 * Abstract g_2 subclass that only forwards its constructor value to g_2.
 */
package xg;

public abstract class p_2 extends g_2 {
    public p_2(Object obj) {
        super(obj);
    }
}
