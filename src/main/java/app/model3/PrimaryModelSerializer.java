package app.model3;

import kotlinx.serialization.KSerializer;

/** Companion that hands out the serializer instance. */
public final class PrimaryModelSerializer {
    /**
     * Returns the static INSTANCE, so every call yields the same serializer object.
     */
    public final KSerializer serializer() {
        return PrimaryModelSerializerImpl.INSTANCE;
    }
}
