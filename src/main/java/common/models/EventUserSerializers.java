/*
 * serializer() returns the shared LaunchAppItemSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventUserSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return LaunchAppItemSerializer.INSTANCE;
    }
}
