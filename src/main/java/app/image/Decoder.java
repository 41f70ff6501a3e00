/*
 * Single-method contract for decoding, called with the caller's Continuation so that decoding can
 * suspend.
 */
package app.image;

import kotlin.coroutines.Continuation;

public interface Decoder {
    Object decode(Continuation continuation);
}
