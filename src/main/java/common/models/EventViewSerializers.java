package common.models;

public final class EventViewSerializers {
    /**
     * Returns the shared AppConfigServerDataSerializer singleton; every call yields the same
     * instance.
     */
    public final bj.c_2 serializer() {
        return AppConfigServerDataSerializer.INSTANCE;
    }
}
