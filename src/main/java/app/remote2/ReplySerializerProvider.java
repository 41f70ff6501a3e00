/*
 * Returns the shared ReplySerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class ReplySerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return ReplySerializer.INSTANCE;
    }
}
