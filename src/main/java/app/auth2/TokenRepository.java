package app.auth2;

import app.network.TokenFetcher;

import app.bootstrap.CoroutineBuilders;
import app.bootstrap.DispatcherSet;

import app.scope.CoroutineScopeHandle;
import app.scope.ScopeContext;

import app.auth.TokenPresenceCheck;

import app.runtime.RuntimeOps;
import app.runtime.SnapshotState;

/**
 * Token availability is observable state that starts as false until the stored-token check reports
 * a value.
 */
public final class TokenRepository {
    public final TokenPresenceCheck tokenStore;

    public final TokenFetcher refreshApi;

    public final CoroutineScopeHandle scope;
    public final SnapshotState tokenState;

    public TokenRepository(TokenPresenceCheck store, TokenFetcher client) {
        this.tokenStore = store;
        this.refreshApi = client;
        DispatcherSet dispatcher = DispatcherSet.INSTANCE;
        // Flows launched by TokenRefreshCoroutine run in this scope.
        this.scope = CoroutineBuilders.createScope(ScopeContext.DEFAULT);
        this.tokenState = RuntimeOps.stateOf(new TokenState(false));
    }
}
