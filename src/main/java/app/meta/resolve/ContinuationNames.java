package app.meta.resolve;

public abstract class ContinuationNames {

    /**
     * Uses the older kotlin.coroutines.experimental package, a different name from
     * kotlin.coroutines.Continuation.
     */
    public static final sg.c_2 CONTINUATION_NAME = new sg.c_2("kotlin.coroutines.experimental.Continuation");
}
