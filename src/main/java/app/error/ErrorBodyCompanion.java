package app.error;

import kotlinx.serialization.KSerializer;

/**
 * Companion object for {@link ClientError} that provides the {@link KSerializer}.
 */
public final class ErrorBodyCompanion {

    /**
     * Every call returns the same ClientErrorSerializer.INSTANCE object, not a new serializer.
     */
    public final KSerializer<ClientError> serializer() {
        return ClientErrorSerializer.INSTANCE;
    }
}
