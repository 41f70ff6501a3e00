/*
 * Returns the shared ChannelSyncSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class ChannelSyncSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return ChannelSyncSerializer.INSTANCE;
    }
}
