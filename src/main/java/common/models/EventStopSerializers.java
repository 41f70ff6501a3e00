package common.models;

public final class EventStopSerializers {
    /**
     * Returns the shared StringMapSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return StringMapSerializer.INSTANCE;
    }
}
