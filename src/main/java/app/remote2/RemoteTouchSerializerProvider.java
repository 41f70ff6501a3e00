/*
 * Returns the shared RemoteTouchSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class RemoteTouchSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return RemoteTouchSerializer.INSTANCE;
    }
}
