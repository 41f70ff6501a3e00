/*
 * A stateless class whose one shared object is kept in INSTANCE.
 */
package app.net.status;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();

}
