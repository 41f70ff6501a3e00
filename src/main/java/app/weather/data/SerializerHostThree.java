/*
 * Returns the single WeatherItemSerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostThree {
    public final KSerializer serializer() {
        return WeatherItemSerializer.INSTANCE;
    }
}
