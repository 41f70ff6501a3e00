package app.auth.core;

import bj.KSerializer2;

import java.util.List;

public final class FunctionResolver extends Resolver {

    public final io.ktor.client.plugins.auth.providers.b_2 function;

    public FunctionResolver(io.ktor.client.plugins.auth.providers.b_2 function) {
        this.function = function;
    }

    /**
     * Hands the list to function and throws ClassCastException if it returns anything other than a
     * KSerializer2.
     */
    @Override
    public final KSerializer2 resolve(List clientID) {
        return (KSerializer2) this.function.invoke(clientID);
    }
}
