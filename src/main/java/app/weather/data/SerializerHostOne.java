package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostOne {
    /**
     * Returns the shared LocationSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return LocationSerializer.INSTANCE;
    }
}
