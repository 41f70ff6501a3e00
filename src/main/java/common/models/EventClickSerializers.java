/*
 * serializer() returns the shared EventClickSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventClickSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return EventClickSerializer.INSTANCE;
    }
}
