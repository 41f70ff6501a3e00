/*
 * serializer() returns the shared InfoCardDataSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventSessionSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return InfoCardDataSerializer.INSTANCE;
    }
}
