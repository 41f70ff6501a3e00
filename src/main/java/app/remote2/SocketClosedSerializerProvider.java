/*
 * Returns the shared SocketClosedSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class SocketClosedSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return SocketClosedSerializer.INSTANCE;
    }
}
