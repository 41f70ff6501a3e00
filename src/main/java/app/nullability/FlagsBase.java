/*
 * Abstract BaseEntry subtype that exposes a defaultFlags constant of zero.
 */
package app.nullability;

public abstract class FlagsBase extends BaseEntry {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
