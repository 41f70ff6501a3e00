package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostNine {
    /**
     * Returns the shared ForecastResponseSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return ForecastResponseSerializer.INSTANCE;
    }
}
