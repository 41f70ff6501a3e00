/*
 * Fills a table indexed by b0_2 ordinal once, at class initialization, writing labels 1 to 3 into
 * slots 0 to 2; any other slot keeps 0, the no-match value.
 */
package app.enums.mapping;

import ef.b0_2;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$ef$b0_2;

    static {
        int[] ordinals = new int[b0_2.values().length];
        try {
            b0_2 constant = b0_2.INVARIANT;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            b0_2 constant = b0_2.INVARIANT;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            b0_2 constant = b0_2.INVARIANT;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ef$b0_2 = ordinals;
    }
}
