/*
 * Shared Invoker held in INSTANCE and created once at class load.
 */
package app.reflect;

public final class ObjectDescriptorMarker implements Invoker {
    public static final ObjectDescriptorMarker INSTANCE;

    static {
        INSTANCE = new ObjectDescriptorMarker();
    }

}
