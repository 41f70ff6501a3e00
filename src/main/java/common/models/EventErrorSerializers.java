/*
 * serializer() returns the shared LicenseConfigSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventErrorSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return LicenseConfigSerializer.INSTANCE;
    }
}
