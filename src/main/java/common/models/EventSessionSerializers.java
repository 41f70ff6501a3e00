package common.models;

public final class EventSessionSerializers {
    /**
     * Returns the shared InfoCardDataSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return InfoCardDataSerializer.INSTANCE;
    }
}
