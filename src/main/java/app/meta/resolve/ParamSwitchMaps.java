package app.meta.resolve;

import enums.EnumValues;

import ng.i1_2;

/**
 * Maps ng.c0_2 and ng.i1_2 ordinals to 1-based case labels, with 0 meaning no match.
 */
public abstract class ParamSwitchMaps {
    public static final int[] $SwitchMap$ng$c0_2;
    public static final int[] $SwitchMap$ng$i1_2;

    static {
        int[] first = new int[ng.c0_2.values().length];
        try {
            first[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            first[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            first[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            first[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ng$c0_2 = first;
        // Sized from EnumValues.of(4), which must have at least four entries; a shorter array
        // makes the writes below throw ArrayIndexOutOfBoundsException, which is not caught.
        int[] second = new int[EnumValues.of(4).length];
        try {
            second[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            second[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            second[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            second[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Same layout as the i1_2 table in ProtoSwitchMaps: ordinal 4 maps to 3, ordinals 2 and 3
        // to 4 and 5, and ordinal 5 to 6.
        int[] third = new int[i1_2.values().length];
        try {
            third[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            third[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            third[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            third[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            third[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            third[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Assigned after all six writes, so the field never refers to a partly filled table.
        $SwitchMap$ng$i1_2 = third;
    }
}
