/*
 * Returns the single HourSerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostTen {
    public final KSerializer serializer() {
        return HourSerializer.INSTANCE;
    }
}
