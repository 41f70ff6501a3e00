/*
 * Returns the shared ChannelCastSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class ChannelCastSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return ChannelCastSerializer.INSTANCE;
    }
}
