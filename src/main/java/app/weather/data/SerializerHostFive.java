/*
 * Returns the single CurrentSerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostFive {
    public final KSerializer serializer() {
        return CurrentSerializer.INSTANCE;
    }
}
