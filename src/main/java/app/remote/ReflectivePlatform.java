/*
 * A concrete BasePlatform that passes a Class to the base constructor, which may throw
 * NoSuchMethodException.
 */
package app.remote;

public final class ReflectivePlatform extends BasePlatform {
    public ReflectivePlatform(Class<?> clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
