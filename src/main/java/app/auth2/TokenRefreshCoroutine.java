/*
 * One suspend-lambda class with three behaviours that chain together after an HTTP response. Kind
 * 2 receives an HttpResponse and, on status 401, launches a flow from the refresh API whose states
 * go to a kind 1 instance. Kind 1 launches a flow from the token store when it sees a DataState,
 * and that flow's states go to a kind 0 instance. Kind 0 writes a TokenState built from the
 * DataState's boolean into the repository's state. Both launched flows run in the repository's
 * scope.
 */
package app.auth2;

import com.google.android.gms.internal.measurement.q6_2;

import app.auth.TokenPresenceCheck;

import app.network.TokenFetcher;

import app.flow.BlockFlow;
import app.flow.FlowOps;
import app.flow.OperatorFlow;


import io.ktor.client.statement.HttpResponse;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.gesture.PipelineLambda;

import app.config3.DataState;
import app.config3.FailureState;
import app.config3.IdleState;
import app.config3.LoadingState;
import app.config3.ResponseState;

import kotlin.jvm.functions.Function2;

import app.runtime.SnapshotState;

import me.Continuation;

import app.intrinsics.CoroutineIntrinsics;

import xml.codec.single.ResultUtils;

public final class TokenRefreshCoroutine extends SuspendLambda implements Function2 {
    /**
     * The argument received through create: a ResponseState for kinds 0 and 1, and an HttpResponse
     * otherwise.
     */
    public Object value;
    /**
     * 0 stores token availability, 1 handles a refresh result, and any other value handles an HTTP
     * response.
     */
    public final int kind;
    public final TokenRepository repository;

    public TokenRefreshCoroutine(TokenRepository tokenRepository, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.repository = tokenRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a fresh instance of the same kind carrying the argument, so one instance
        // handed to a flow can run once per emitted value.
        switch (this.kind) {
            case 0: {
                TokenRefreshCoroutine tokenRefreshCoroutine = new TokenRefreshCoroutine(this.repository, continuation, 0);
                tokenRefreshCoroutine.value = obj;
                return tokenRefreshCoroutine;
            }
            case 1: {
                TokenRefreshCoroutine tokenRefreshCoroutine = new TokenRefreshCoroutine(this.repository, continuation, 1);
                tokenRefreshCoroutine.value = obj;
                return tokenRefreshCoroutine;
            }
            default: {
                TokenRefreshCoroutine tokenRefreshCoroutine = new TokenRefreshCoroutine(this.repository, continuation, 2);
                tokenRefreshCoroutine.value = obj;
                return tokenRefreshCoroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Each invoke builds a new coroutine and runs invokeSuspend directly with Unit. No
                // case suspends, so Unit is returned once the body has run.
                TokenRefreshCoroutine coroutine = (TokenRefreshCoroutine) create((ResponseState) obj, (Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                TokenRefreshCoroutine coroutine = (TokenRefreshCoroutine) create((ResponseState) obj, (Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                TokenRefreshCoroutine coroutine = (TokenRefreshCoroutine) create((HttpResponse) obj, (Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        boolean defaultValue = false;
        TokenRepository tokenRepository = this.repository;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Stores whether a token is available.
                ResponseState state = (ResponseState) this.value;
                CoroutineIntrinsics coroutineIntrinsics = CoroutineIntrinsics.COROUTINE_SUSPENDED;
                // Rethrows if the value the coroutine resumed with carries a failure.
                ResultUtils.throwOnFailure(obj);
                // Loading and idle states are ignored, and a FailureState is ignored too.
                // DataState is handled, and any other type throws.
                if (!(state instanceof LoadingState) && !(state instanceof IdleState)) {
                    if (state instanceof DataState) {
                        SnapshotState tokenState = tokenRepository.tokenState;
                        TokenState current = (TokenState) tokenState.getValue();
                        Boolean available = (Boolean) ((DataState) state).data;
                        // A null payload falls back to false, so a DataState holding null records
                        // the token as unavailable.
                        boolean isAvailable = available != null ? available.booleanValue() : defaultValue;
                        current.getClass();
                        // Replaces the whole state object. Because TokenState compares by value,
                        // an unchanged flag yields an equal object.
                        tokenState.setValue(new TokenState(isAvailable));
                    } else if (!(state instanceof FailureState)) {
                        // Reached only for a state outside the four handled types.
                        throw new q6_2(0);
                    }
                }
                return unit;
            }
            case 1: {
                // After a refresh, checks the stored token again.
                ResponseState state = (ResponseState) this.value;
                CoroutineIntrinsics coroutineIntrinsics = CoroutineIntrinsics.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                if (!(state instanceof LoadingState) && !(state instanceof IdleState)) {
                    if (state instanceof DataState) {
                        TokenPresenceCheck tokenStore = tokenRepository.tokenStore;
                        // Re-reads the token store. Its emitted states are fed to a new kind 0
                        // coroutine.
                        PipelineLambda block = new PipelineLambda(tokenStore, null);
                        BlockFlow tokenFlow = new BlockFlow(block);
                        // Built with a null continuation, because create receives the real one
                        // each time the flow invokes this instance.
                        TokenRefreshCoroutine block2 = new TokenRefreshCoroutine(tokenRepository, null, 0);
                        // Started in the repository's scope instead of inside this coroutine.
                        FlowOps.launchIn(new OperatorFlow(tokenFlow, block2, 1), tokenRepository.scope);
                    } else if (!(state instanceof FailureState)) {
                        throw new q6_2(0);
                    }
                }
                return unit;
            }
            default: {
                // An unauthorized response triggers a token refresh.
                HttpResponse response = (HttpResponse) this.value;
                CoroutineIntrinsics coroutineIntrinsics = CoroutineIntrinsics.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // Only status 401 starts a refresh. For example, 403 or 500 falls through and
                // returns Unit.
                if (response.getStatus().getValue() == 401) {
                    TokenFetcher apiService = tokenRepository.refreshApi;
                    // The refresh API call's states are routed to a kind 1 coroutine, which then
                    // rechecks the token store.
                    PipelineLambda block = new PipelineLambda(apiService, null);
                    BlockFlow tokenFlow = new BlockFlow(block);
                    TokenRefreshCoroutine block2 = new TokenRefreshCoroutine(tokenRepository, null, 1);
                    FlowOps.launchIn(new OperatorFlow(tokenFlow, block2, 1), tokenRepository.scope);
                }
                return unit;
            }
        }
    }
}
