/*
 * Returns the single ForecastResponseSerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostNine {
    public final KSerializer serializer() {
        return ForecastResponseSerializer.INSTANCE;
    }
}
