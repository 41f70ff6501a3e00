package app.model2

interface Transformer {

    /**
     * Takes a request and returns an untyped Object that callers cast.
     */
    suspend fun transform(
            request: ChatCompletionRequest
    ): Any?
}
