package app.image;

import continuations.Continuation;

public interface Decoder {
    /**
     * Takes the caller's continuation; the result is returned as Object.
     */
    Object decode(Continuation continuation);
}
