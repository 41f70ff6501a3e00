/*
 * Returns the shared RemoteContentSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class RemoteContentSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return RemoteContentSerializer.INSTANCE;
    }
}
