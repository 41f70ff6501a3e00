/*
 * Builds an int table once, when the class loads, and publishes it through the static cases field.
 * Each of the nine stores sits in its own try, so a NoSuchFieldError in one leaves the other
 * entries in place.
 */
package mappings;

import l4.h_2;

// Case numbers for a switch over the nine entries of h_2.c(9), indexed by ordinal.
public abstract class OrdinalSwitchMap {
    public static final int[] cases;

    static {
        int[] table = new int[h_2.c(9).length];
        try {
            table[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Entries are not in ordinal order: index 6 gets 3, indices 2 to 5 get 4 to 7, and 7
            // and 8 keep their own numbers.
            table[6] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[2] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[4] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[5] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        cases = table;
    }
}
