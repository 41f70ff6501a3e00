package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostTen {
    /**
     * Returns the shared HourSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return HourSerializer.INSTANCE;
    }
}
