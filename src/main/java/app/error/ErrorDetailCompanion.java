package app.error;

import kotlinx.serialization.KSerializer;

/**
 * Companion object for {@link ClientErrorDetails} that provides the {@link KSerializer}.
 */
public final class ErrorDetailCompanion {

    /**
     * Every call returns the same ClientErrorDetailsSerializer.INSTANCE object, not a new
     * serializer.
     */
    public final KSerializer<ClientErrorDetails> serializer() {
        return ClientErrorDetailsSerializer.INSTANCE;
    }
}
