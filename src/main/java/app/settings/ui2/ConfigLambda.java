/*
 * A Compose callback that re-invokes ScreenContentKt.config with twelve captured values each time
 * it is called with a Composer.
 */
package app.settings.ui2;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import z0.Composer;

import z0.ComposerKt;

public final class ConfigLambda implements Function2 {
    public final String bar;
    public final int changed;
    public final String composer;
    public final int defaultFlags;
    public final Function0 divider;
    public final String id;
    public final int interactionSource;
    public final boolean item;
    public final Integer modifier;
    public final Function0 onClick;
    public final boolean pager;
    public final String title;

    /**
     * Fields are assigned in parameter order: the first two strings go to id and title, and the
     * three trailing ints go to interactionSource, changed and defaultFlags.
     */
    public ConfigLambda(String str, String str2, boolean z, boolean z2, String str3, String str4, Function0 voidAction, Function0 voidAction2, Integer num, int i, int i2, int i3) {
        this.id = str;
        this.title = str2;
        this.item = z;
        this.pager = z2;
        this.bar = str3;
        this.composer = str4;
        this.onClick = voidAction;
        this.divider = voidAction2;
        this.modifier = num;
        this.interactionSource = i;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    @Override // xe.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed, with its lowest bit set, passes through updateChangedFlags, while
        // defaultFlags reaches config unchanged as its last argument.
        int iU = ComposerKt.updateChangedFlags(this.changed | 1);
        ScreenContentKt.config(this.id, this.title, this.item, this.pager, this.bar, this.composer, this.onClick, this.divider, this.modifier, this.interactionSource, c, iU, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
