/*
 * Returns the serializer stored in SerializerHolder's static field, read on each call.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

    public final c_2 serializer() {
        return SerializerHolder.serializer;
    }

}
