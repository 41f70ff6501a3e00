package functions

/** Kotlin's function of no arguments, as the log lambdas implement it. */
interface Function0 : kotlin.jvm.functions.Function0<Any?>
