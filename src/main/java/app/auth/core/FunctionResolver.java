package app.auth.core;

import kotlinx.serialization.KSerializer;

import java.util.List;

public final class FunctionResolver extends Resolver {

    public final io.ktor.client.plugins.auth.providers.b_2 function;

    public FunctionResolver(io.ktor.client.plugins.auth.providers.b_2 function) {
        this.function = function;
    }

    /**
     * Hands the list to function and throws ClassCastException if it returns anything other than a
     * KSerializer.
     */
    @Override
    public final KSerializer resolve(List clientID) {
        return (KSerializer) this.function.invoke(clientID);
    }
}
