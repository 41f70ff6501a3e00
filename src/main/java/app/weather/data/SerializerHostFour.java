package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostFour {
    /**
     * Returns the shared Condition serializer, the same object on every call.
     */
    public final KSerializer serializer() {
        return Condition.Companion.serializer();
    }
}
