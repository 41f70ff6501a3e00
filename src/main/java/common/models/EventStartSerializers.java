/*
 * serializer() returns the shared EventStartSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventStartSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return EventStartSerializer.INSTANCE;
    }
}
