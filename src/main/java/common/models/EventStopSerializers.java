/*
 * serializer() returns the shared StringMapSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventStopSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return StringMapSerializer.INSTANCE;
    }
}
