/*
 * Singleton settings holder whose defaultSettings is a ScrollState built from
 * LifecycleRegistry.DEFAULT when the class loads.
 */
package app.nullability;

import app.collections.LifecycleRegistry;

import app.processing.ScrollState;

public final class TypeEnhancementSettings {
    public static final TypeEnhancementSettings INSTANCE = new TypeEnhancementSettings();
    public static final ScrollState defaultSettings;

    static {
        defaultSettings = new ScrollState(LifecycleRegistry.DEFAULT);
    }
}
