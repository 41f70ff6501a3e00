package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
public abstract class KindSwitchMaps {
    public static final int[] $SwitchMap$ng$d_2;

    static {
        // Ordinal k of ProtoBuf.Annotation.Argument.Value.Type maps to label k+1 for all thirteen slots, and 0 is left for no
        // match. The enum needs at least thirteen constants: an index past the array end throws
        // ArrayIndexOutOfBoundsException, which these catches do not cover.
        int[] ordinals = new int[ProtoBuf.Annotation.Argument.Value.Type.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ng$d_2 = ordinals;
    }
}
