package app.model2;

public interface Transformer {

    /**
     * Takes a request plus $completion and returns an untyped Object that callers cast.
     */
    Object transform(
            ChatCompletionRequest request,
            oe.c_2 $completion
    );
}
