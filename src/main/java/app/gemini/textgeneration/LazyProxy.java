/*
 * Forwards each handle call, together with its continuation, to a delegate that is read once
 * through getValue at construction.
 */
package app.gemini.textgeneration;

public final class LazyProxy {
    public final LazyProxy delegate = (LazyProxy) ((ie.i) new c4.g_2().a).getValue();

    public final Object handle(GenerateContentRequest request, r8.b_2 continuation) {
        return this.delegate.handle(request, continuation);
    }
}
