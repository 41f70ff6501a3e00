package app.auth

/** The shop's stored texts, under the name that TokenPresenceCheck gives them. */
typealias PreferenceReader = app.datastore.DataStoreHolder

/** The shop's store writer, under the name that TokenPresenceCheck gives it. */
typealias SessionStore = app.config3.EventSender
