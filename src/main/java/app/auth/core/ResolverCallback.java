/*
 * Receives resolution events keyed by KClass, and implementations must supply every method except
 * onError.
 */
package app.auth.core;

import kotlinx.serialization.KSerializer;

import ef.KClass;

import lj.ResultValue;

import kotlin.jvm.functions.Function1;

public interface ResolverCallback {
    void onComplete(KClass kClass, Function1 configBlock);

    void onFailure(KClass kClass, Function1 configBlock);

    /**
     * Forwards to onRequest with a new b_2 built from 20 and error, so onRequest also receives
     * errors unless onError is overridden.
     */
    default void onError(KClass credentials, ResultValue error) {
        onRequest(credentials, new io.ktor.client.plugins.auth.providers.b_2(20, error));
    }

    void onRequest(KClass kClass, io.ktor.client.plugins.auth.providers.b_2 provider);

    void onResolved(KClass kClass, KClass kClass2, KSerializer kSerializer2);
}
