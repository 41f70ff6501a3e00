package common.models;

public final class EventMetaSerializers {
    /**
     * Returns the shared AppLaunchConfigSerializer singleton; every call yields the same instance.
     */
    public final bj.c_2 serializer() {
        return AppLaunchConfigSerializer.INSTANCE;
    }
}
