/*
 * Returns the single ForecastDaySerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostEight {
    public final KSerializer serializer() {
        return ForecastDaySerializer.INSTANCE;
    }
}
