package app.meta.resolve;

import jh.c1_2;

import ng.i1_2;
import ng.r0_2;
import ng.y0_2;

import app.reflect.o0_2;

/**
 * Each table maps an enum ordinal to a 1-based case label, with 0 meaning no match. Each write has
 * its own NoSuchFieldError catch, so one missing constant leaves only its own slot unset.
 */
public abstract class ProtoSwitchMaps {
    public static final int[] $SwitchMap$ng$d0_2;
    public static final int[] $SwitchMap$of$y_2;

    static {
        // Sized from values(); a write past the enum's constant count throws
        // ArrayIndexOutOfBoundsException, which these catches do not handle.
        int[] first = new int[ng.d0_2.values().length];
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
        // Ordinals 0 to 3 of ng.d0_2 map to labels 1 to 4 in order.
        $SwitchMap$ng$d0_2 = first;
        int[] second = new int[of.y_2.values().length];
        try {
            second[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading of.y_2.n makes a missing constant throw NoSuchFieldError inside this try,
            // leaving only slot 2 unset.
            o0_2 constant = of.y_2.n;
            second[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            o0_2 constant = of.y_2.n;
            second[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            o0_2 constant = of.y_2.n;
            second[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Labels do not follow ordinal order here: ordinal 4 gets 3, ordinals 2 and 3 get 4 and 5,
        // and ordinal 5 gets 6.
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
        int[] fourth = new int[vg.l_2.values().length];
        try {
            fourth[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            vg.l_2 constant = vg.l_2.MustUse;
            fourth[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            vg.l_2 constant = vg.l_2.MustUse;
            fourth[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] fifth = new int[ng.o0_2.values().length];
        try {
            fifth[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fifth[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fifth[0] = 3;
        } catch (NoSuchFieldError e) {}
        // Seven ng.j_2 ordinals, 0 to 6, map to labels 1 to 7 in order.
        int[] sixth = new int[ng.j_2.values().length];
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
        // Assigned after all seven writes, so the field never refers to a table missing later
        // slots.
        $SwitchMap$of$y_2 = sixth;
        int[] seventh = new int[of.f_2.values().length];
        try {
            seventh[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            of.f_2 constant = of.f_2.CLASS;
            seventh[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            of.f_2 constant = of.f_2.CLASS;
            seventh[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            of.f_2 constant = of.f_2.CLASS;
            seventh[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            of.f_2 constant = of.f_2.CLASS;
            seventh[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            of.f_2 constant = of.f_2.CLASS;
            seventh[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] eighth = new int[y0_2.values().length];
        try {
            eighth[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eighth[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eighth[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] ninth = new int[r0_2.values().length];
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
        int[] tenth = new int[c1_2.values().length];
        try {
            tenth[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            c1_2 constant = c1_2.INVARIANT;
            tenth[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            c1_2 constant = c1_2.INVARIANT;
            tenth[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
