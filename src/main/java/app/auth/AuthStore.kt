package app.auth

/** The account's store, as app/di2 builds it for the auth state; no file calls more than its constructor. */
class AuthStore(val store: SessionStore)
