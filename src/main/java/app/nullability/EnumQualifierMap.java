/*
 * Holds the EnumMap of entries exactly as passed in, without copying it.
 */
package app.nullability;

import java.util.EnumMap;

public final class EnumQualifierMap {
    public final EnumMap entries;

    public EnumQualifierMap(EnumMap entries) {
        this.entries = entries;
    }
}
