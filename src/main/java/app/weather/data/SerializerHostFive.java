package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostFive {
    /**
     * Returns the shared CurrentSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return CurrentSerializer.INSTANCE;
    }
}
