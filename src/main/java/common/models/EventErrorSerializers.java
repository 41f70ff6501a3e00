package common.models;

public final class EventErrorSerializers {
    /**
     * Returns the shared LicenseConfigSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return LicenseConfigSerializer.INSTANCE;
    }
}
