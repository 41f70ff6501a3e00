package app.weather.data;

import serialization.KSerializer2;

public final class SerializerHostFour {
    /**
     * Returns the shared ConditionSerializer instance, the same object on every call.
     */
    public final KSerializer2 serializer() {
        return ConditionSerializer.INSTANCE;
    }
}
