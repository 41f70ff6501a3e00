package common.models;

public final class EventPayloadSerializers {
    /**
     * Returns the shared BannerSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return BannerSerializer.INSTANCE;
    }
}
