/*
 * Builds, once during class initialization, tables that turn enum ordinals into 1-based labels,
 * where 0 in a slot means no label. Each table is sized from its enum's values().length and filled
 * by separate try blocks that catch only NoSuchFieldError. A missing constant therefore leaves its
 * own slot at 0 while later slots still fill. The two static fields hold the ProtoBuf.Modality
 * table and the ProtoBuf.Class.Kind table. For example, a ProtoBuf.Class.Kind value with ordinal 4
 * reads label 5.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.resolve.ReturnValueStatus;
import kotlin.reflect.jvm.internal.impl.types.Variance;



public abstract class ProtoSwitchMaps {
    /**
     * Indexed by ProtoBuf.Modality ordinal; any slot past index 3 holds 0, the no-match value.
     */
    public static final int[] $SwitchMap$ng$d0_2;
    /**
     * Indexed by ProtoBuf.Class.Kind ordinal and assigned from the sixth table near the end of the
     * static block.
     */
    public static final int[] $SwitchMap$of$y_2;

    static {
        // The four writes below need at least four constants, since an
        // ArrayIndexOutOfBoundsException is not a NoSuchFieldError and would escape the catch,
        // failing class initialization with ExceptionInInitializerError.
        int[] first = new int[ProtoBuf.Modality.values().length];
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
        // Ordinals 0 to 3 of ProtoBuf.Modality map to labels 1 to 4 in order.
        $SwitchMap$ng$d0_2 = first;
        int[] second = new int[Modality.values().length];
        try {
            second[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading Modality.OPEN makes a missing constant throw NoSuchFieldError inside this try,
            // leaving only slot 2 unset.
            Modality constant = Modality.OPEN;
            second[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Modality constant = Modality.ABSTRACT;
            second[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Modality constant = Modality.SEALED;
            second[1] = 4;
        } catch (NoSuchFieldError e) {}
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
        int[] fourth = new int[ReturnValueStatus.values().length];
        try {
            fourth[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReturnValueStatus constant = ReturnValueStatus.MustUse;
            fourth[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ReturnValueStatus constant = ReturnValueStatus.MustUse;
            fourth[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] fifth = new int[ProtoBuf.ReturnValueStatus.values().length];
        try {
            fifth[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fifth[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fifth[0] = 3;
        } catch (NoSuchFieldError e) {}
        // Seven ProtoBuf.Class.Kind ordinals, 0 to 6, map to labels 1 to 7 in order.
        int[] sixth = new int[ProtoBuf.Class.Kind.values().length];
        try {
            sixth[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sixth[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sixth[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sixth[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sixth[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sixth[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sixth[6] = 7;
        } catch (NoSuchFieldError e) {}
        // Assigned once all seven writes are done; the class initialization lock keeps other
        // threads from reading the field before the static block completes.
        $SwitchMap$of$y_2 = sixth;
        int[] seventh = new int[ClassKind.values().length];
        try {
            seventh[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind constant = ClassKind.CLASS;
            seventh[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind constant = ClassKind.CLASS;
            seventh[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind constant = ClassKind.CLASS;
            seventh[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind constant = ClassKind.CLASS;
            seventh[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind constant = ClassKind.CLASS;
            seventh[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] eighth = new int[ProtoBuf.TypeParameter.Variance.values().length];
        try {
            eighth[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eighth[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eighth[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] ninth = new int[ProtoBuf.Type.Argument.Projection.values().length];
        try {
            ninth[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ninth[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ninth[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ninth[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] tenth = new int[Variance.values().length];
        try {
            tenth[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance constant = Variance.INVARIANT;
            tenth[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance constant = Variance.INVARIANT;
            tenth[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
