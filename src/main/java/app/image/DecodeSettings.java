/*
 * Immutable pair of an enabled flag and an attempt count. The shared DEFAULT instance is disabled
 * with zero attempts.
 */
package app.image;

public final class DecodeSettings {
    public static final DecodeSettings DEFAULT = new DecodeSettings(false, 0);
    public final boolean enabled;
    public final int maxAttempts;

    public DecodeSettings(boolean enabled, int maxAttempts) {
        this.enabled = enabled;
        this.maxAttempts = maxAttempts;
    }
}
