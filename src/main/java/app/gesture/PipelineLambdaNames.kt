package app.gesture

/** Kind 28 of PipelineLambda, the merged class (which doesn't compile yet): a callback that keeps nothing. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PipelineLambda(kind: Int): (Any?) -> Any? = { Unit }
