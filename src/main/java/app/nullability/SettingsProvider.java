/*
 * Exposes the TypeEnhancementSettings singleton as a constant to every implementing type.
 */
package app.nullability;

public interface SettingsProvider {
    public static final TypeEnhancementSettings settings = TypeEnhancementSettings.INSTANCE;
}
