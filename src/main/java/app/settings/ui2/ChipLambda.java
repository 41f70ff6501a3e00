/*
 * A two-argument Compose callback that re-runs one of two composables with captured arguments.
 * Kind 0 calls ScreenContentKt.chip with a Modifier, and kind 1 calls EntryViews.entryRow with a
 * ListEntry. The constructor used fixes the kind, and the field named modifier holds whichever
 * first argument it received.
 */
package app.settings.ui2;


import app.remote.EntryViews;

import androidx.compose.ui.Modifier;

import app.device2.ListEntry;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import z0.Composer;

import z0.ComposerKt;

public final class ChipLambda implements Function2 {
    public final int $kind;
    public final long component;
    public final Function0 flags;
    public final String interactionSource;
    public final Object modifier;

    /**
     * Kind 0 constructor, which keeps the Modifier, the string, the action and the long for the
     * chip call.
     */
    public ChipLambda(Modifier modifier, String str, Function0 voidAction, long j, int i) {
        this.$kind = 0;
        this.modifier = modifier;
        this.interactionSource = str;
        this.flags = voidAction;
        this.component = j;
    }

    @Override // xe.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0: {
                Modifier chipModifier = (Modifier) this.modifier;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Fixed flags of 3121 are passed, not anything derived from the caller's argument.
                int iUpdateChangedFlags = ComposerKt.updateChangedFlags(3121);
                ScreenContentKt.chip(chipModifier, this.interactionSource, this.flags, this.component, composer, iUpdateChangedFlags);
                break;
            }
            default: {
                ListEntry entry = (ListEntry) this.modifier;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The entryRow path uses fixed flags of 385 and passes the long before the action,
                // the opposite order of the chip call.
                int iUpdateChangedFlags = ComposerKt.updateChangedFlags(385);
                EntryViews.entryRow(entry, this.interactionSource, this.component, this.flags, composer, iUpdateChangedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ChipLambda(ListEntry entry, String str, long j, Function0 voidAction, int i) {
        this.$kind = 1;
        this.modifier = entry;
        this.interactionSource = str;
        this.component = j;
        this.flags = voidAction;
    }
}
