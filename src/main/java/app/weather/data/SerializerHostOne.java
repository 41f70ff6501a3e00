/*
 * Returns the single LocationSerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostOne {
    public final KSerializer serializer() {
        return LocationSerializer.INSTANCE;
    }
}
