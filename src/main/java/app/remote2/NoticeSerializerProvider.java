/*
 * Returns the shared NoticeSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class NoticeSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return NoticeSerializer.INSTANCE;
    }
}
