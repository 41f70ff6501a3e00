/*
 * Returns the single DaySerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostSix {
    public final KSerializer serializer() {
        return DaySerializer.INSTANCE;
    }
}
