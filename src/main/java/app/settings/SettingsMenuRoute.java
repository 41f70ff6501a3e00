package app.settings;

/**
 * A singleton route. All instances compare equal and share a single hash code and the string
 * "Menu".
 */
@bj.Serializable
public final class SettingsMenuRoute {
    public static final SettingsMenuRoute INSTANCE = new SettingsMenuRoute();
    /**
     * The serializer is built by ProvidersFactory kind 0 only when serializer() is first called.
     */
    public static final Object Menu$delegate = app.net.status.LazyUtils.lazy(ie.LazySafetyMode.PUBLICATION, new ProvidersFactory(0));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is checked by type rather than identity, so any second instance still equals
        // INSTANCE, which is consistent with the constant hashCode.
        if (!(obj instanceof SettingsMenuRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1321418650;
    }

    public final bj.KSerializer2 serializer() {
        return (bj.KSerializer2) ((ie.LazyValue) Menu$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "Menu";
    }
}
