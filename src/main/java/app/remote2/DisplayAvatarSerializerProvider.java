/*
 * Returns the shared DisplayAvatarSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class DisplayAvatarSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return DisplayAvatarSerializer.INSTANCE;
    }
}
