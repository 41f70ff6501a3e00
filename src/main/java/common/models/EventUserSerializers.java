package common.models;

public final class EventUserSerializers {
    /**
     * Returns the shared LaunchAppItemSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return LaunchAppItemSerializer.INSTANCE;
    }
}
