/*
 * Returns the shared LaunchAppSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class LaunchAppSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return LaunchAppSerializer.INSTANCE;
    }
}
