package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostSeven {
    /**
     * Returns the shared ForecastSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return ForecastSerializer.INSTANCE;
    }
}
