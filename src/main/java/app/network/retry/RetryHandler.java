/*
 * Packs three two-argument callbacks into one n_2, picked by the constructor used. Kind 0 renders
 * ToggleContent, kind 2 renders ValueContent, and both pass flag, target, the first argument and
 * q_2.J(1), then return Unit. Kind 1 forwards flag, target, a retry delay context and an int to
 * HttpRequestRetryConfig.f and returns its result.
 */
package app.network.retry;

import app.data.ValueHolder;

import app.network2.ValueContent;

import app.textclassifier.ToggleContent;


import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryDelayContext;

import xe.n_2;

import z0.p_2;
import z0.q_2;

public final class RetryHandler implements n_2 {
    // Selects which of the merged callbacks invoke() runs.
    public final int kind;
    /**
     * Holds an n_2 for kinds 0 and 1 and a ValueHolder for kind 2; invoke() casts it by kind, so
     * the constructor chosen fixes its type.
     */
    public final Object target;
    public final boolean flag;

    /**
     * Makes kind 2; the int argument is not stored and only tells this overload apart.
     */
    public RetryHandler(ValueHolder target, boolean flag, int i) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                n_2 localComposableSlot = (n_2) this.target;
                p_2 localActionType = (p_2) obj;
                ((Number)obj2).intValue();
                ToggleContent.render(this.flag, localComposableSlot, localActionType, q_2.J(1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                n_2 localComposableSlot = (n_2) this.target;
                HttpRetryDelayContext localHttpRetryDelayContext = (HttpRetryDelayContext) obj;
                int intValue = ((Number)obj2).intValue();
                return (Object)HttpRequestRetryConfig.f(this.flag, localComposableSlot, localHttpRetryDelayContext, intValue);
            }
            // Kind 2 and any other value reach this branch.
            default: {
                ValueHolder localValueHolder = (ValueHolder) this.target;
                p_2 localActionType = (p_2) obj;
                ((Number)obj2).intValue();
                ValueContent.render(localValueHolder, this.flag, localActionType, q_2.J(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public RetryHandler(boolean flag, n_2 target) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Takes the kind-1 arguments plus an int, which selects kind 0 and is not stored.
     */
    public RetryHandler(boolean flag, n_2 target, int i) {
        this.kind = 0;
        this.flag = flag;
        this.target = target;
    }
}
