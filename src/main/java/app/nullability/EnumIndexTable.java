/*
 * Builds an int table sized by EnumOrdinals.values(3), with slot 0 set to 1 and every other slot
 * left at 0.
 */
package app.nullability;

import enums.EnumOrdinals;

public abstract class EnumIndexTable {

    // lookup table indexed by enum ordinal
    static {
        int[] result = new int[EnumOrdinals.values(3).length];
        try {
            result[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        ordinals = result;
    }

    public static final int[] ordinals;
}
