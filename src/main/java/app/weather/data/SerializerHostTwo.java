/*
 * Returns the single AstroSerializer instance, the same object on every call.
 */
package app.weather.data;

import kotlinx.serialization.KSerializer;

public final class SerializerHostTwo {
    public final KSerializer serializer() {
        return AstroSerializer.INSTANCE;
    }
}
