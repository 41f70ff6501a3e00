package common.models;

public final class EventClickSerializers {
    /**
     * Returns the shared EventClickSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return EventClickSerializer.INSTANCE;
    }
}
