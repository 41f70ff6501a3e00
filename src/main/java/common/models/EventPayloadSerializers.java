/*
 * serializer() returns the shared BannerSerializer.INSTANCE on every call.
 */
package common.models;

public final class EventPayloadSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return BannerSerializer.INSTANCE;
    }
}
