/*
 * Stateless singleton that exposes ApiLevels.modernLevel through an instance method.
 */
package app.sdk2;

import compat.ApiLevels;

public final class ModernApiLevel {
    public static final ModernApiLevel INSTANCE = new ModernApiLevel();

    public final int getApiLevel() {
        return ApiLevels.modernLevel();
    }
}
