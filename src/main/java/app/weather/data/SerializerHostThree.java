package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostThree {
    /**
     * Returns the shared WeatherItemSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return WeatherItemSerializer.INSTANCE;
    }
}
