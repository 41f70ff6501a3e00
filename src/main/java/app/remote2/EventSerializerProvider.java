/*
 * Returns the shared EventSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class EventSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return EventSerializer.INSTANCE;
    }
}
