package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostTwo {
    /**
     * Returns the shared AstroSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return AstroSerializer.INSTANCE;
    }
}
