/*
 * Returns the shared SessionConfigSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class SessionConfigSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return SessionConfigSerializer.INSTANCE;
    }
}
