/*
 * Single navigation route for the settings menu, whose serializer is created lazily on first use.
 */
package app.settings;

@kotlinx.serialization.Serializable
public final class SettingsMenuRoute {
    public static final SettingsMenuRoute INSTANCE = new SettingsMenuRoute();
    /**
     * The serializer is built (as ProvidersFactory kind 0 builds it) only when serializer() is first called.
     */
    public static final Object Menu$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ObjectSerializer<>("presentation.ui.main.settings.SettingsNavigation.Menu", INSTANCE, new java.lang.annotation.Annotation[0]));

    /**
     * Any SettingsMenuRoute instance equals any other, which matches the constant hash code and
     * the single INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsMenuRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1321418650;
    }

    /**
     * PUBLICATION mode may let concurrent first calls each build a serializer, but every caller
     * then receives the first value stored.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) Menu$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "Menu";
    }
}
