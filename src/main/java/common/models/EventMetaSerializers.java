/*
 * serializer() returns the shared AppLaunchConfigSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventMetaSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return AppLaunchConfigSerializer.INSTANCE;
    }
}
