package functions

/** Kotlin's function of no arguments, as the log lambdas implement it. */
interface Function0 : () -> Any?
