package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostSix {
    /**
     * Returns the shared DaySerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return DaySerializer.INSTANCE;
    }
}
