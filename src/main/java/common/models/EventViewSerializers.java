/*
 * serializer() returns the shared AppConfigServerDataSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventViewSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return AppConfigServerDataSerializer.INSTANCE;
    }
}
