package common.models;

public final class EventStartSerializers {
    /**
     * Returns the shared EventStartSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return EventStartSerializer.INSTANCE;
    }
}
