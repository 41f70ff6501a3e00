package app.model3

/** The shop API's answer, under the name that BearerAuthProvider2 gives it. */
typealias Holder = Envelope<*>
