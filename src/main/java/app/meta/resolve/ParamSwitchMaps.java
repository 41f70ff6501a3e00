package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;


/**
 * Maps ProtoBuf.MemberKind and ng.ProtoBuf.Visibility ordinals to 1-based case labels, with 0 meaning no match.
 */
public abstract class ParamSwitchMaps {
    public static final int[] $SwitchMap$ng$c0_2;
    public static final int[] $SwitchMap$ng$i1_2;

    static {
        int[] first = new int[ProtoBuf.MemberKind.values().length];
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
        // Sized from CallableMemberDescriptor.Kind.values(), which must have at least four entries; a shorter array
        // makes the writes below throw ArrayIndexOutOfBoundsException, which is not caught.
        int[] second = new int[CallableMemberDescriptor.Kind.values().length];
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
        // Same layout as the ProtoBuf.Visibility table in ProtoSwitchMaps: ordinal 4 maps to 3, ordinals 2 and 3
        // to 4 and 5, and ordinal 5 to 6.
        int[] third = new int[ProtoBuf.Visibility.values().length];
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
