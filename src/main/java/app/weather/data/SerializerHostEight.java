package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostEight {
    /**
     * Returns the shared ForecastDaySerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return ForecastDaySerializer.INSTANCE;
    }
}
