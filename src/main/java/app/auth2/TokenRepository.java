/*
 * Holds what the token refresh chain shares: the token store, the refresh API client, a scope for
 * launched flows and observable token state. The refresh coroutines read all four fields.
 */
package app.auth2;

import app.network.TokenFetcher;

import app.bootstrap.CoroutineBuilders;
import coroutines.DispatcherSet;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.auth.TokenPresenceCheck;

import androidx.compose.runtime.MutableState;
import z0.StateFactory;

public final class TokenRepository {
    public final TokenPresenceCheck tokenStore;

    public final TokenFetcher refreshApi;

    public final CoroutineScope scope;
    public final MutableState tokenState;

    public TokenRepository(TokenPresenceCheck store, TokenFetcher client) {
        this.tokenStore = store;
        this.refreshApi = client;
        DispatcherSet dispatcher = DispatcherSet.INSTANCE;
        // Flows launched by the refresh coroutines run in this scope on Dispatchers.Default.
        this.scope = CoroutineBuilders.scopeFor(Dispatchers.getDefault());
        // Starts as unavailable until a kind 0 refresh coroutine stores a result.
        this.tokenState = StateFactory.of(new TokenState(false));
    }
}
