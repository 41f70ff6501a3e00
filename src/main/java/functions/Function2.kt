package functions

/** Kotlin's two-argument function, as the lowered composable lambdas implement it. */
interface Function2 : kotlin.jvm.functions.Function2<Any?, Any?, Any?>
