package app.auth

/** The shop's stored texts, under the name that TokenPresenceCheck gives them. */
typealias PreferenceReader = app.datastore.DataStoreHolder

/** The shop's store writer, under the name that TokenPresenceCheck gives it. */
typealias SessionStore = app.config3.EventSender

/** The stored token's check, under the name that app/di2 gives it. */
typealias TokenConsume = TokenPresenceCheck

/** The sign-up use case, under the name that app/di2 gives it. */
typealias AuthSession = BearerAuthProvider2

/** The network use case's base, under the name that BearerAuthProvider2 gives it. */
typealias ProviderBase = app.base.AbstractWrapper
