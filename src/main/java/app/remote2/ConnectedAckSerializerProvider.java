/*
 * Returns the shared ConnectedAckSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class ConnectedAckSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return ConnectedAckSerializer.INSTANCE;
    }
}
