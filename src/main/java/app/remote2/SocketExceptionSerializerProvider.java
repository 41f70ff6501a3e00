/*
 * Returns the shared SocketExceptionSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class SocketExceptionSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return SocketExceptionSerializer.INSTANCE;
    }
}
