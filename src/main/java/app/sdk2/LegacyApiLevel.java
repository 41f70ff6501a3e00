/*
 * Stateless singleton that exposes ApiLevels.legacyLevel through an instance method.
 */
package app.sdk2;

import compat.ApiLevels;

public final class LegacyApiLevel {
    public static final LegacyApiLevel INSTANCE = new LegacyApiLevel();

    public final int getApiLevel() {
        return ApiLevels.legacyLevel();
    }
}
