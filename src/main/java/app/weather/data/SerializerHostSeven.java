/*
 * Returns the single ForecastSerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostSeven {
    public final KSerializer serializer() {
        return ForecastSerializer.INSTANCE;
    }
}
