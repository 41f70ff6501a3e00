package function

/** A deferred value, as Kotlin's `() -> Any?`. */
interface Invokable : () -> Any?
