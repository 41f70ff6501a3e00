/*
 * Returns the shared RemoteKeySerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class RemoteKeySerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return RemoteKeySerializer.INSTANCE;
    }
}
