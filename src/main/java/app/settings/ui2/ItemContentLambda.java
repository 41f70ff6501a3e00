/*
 * A Compose callback that forwards eleven captured values, plus the Composer and recomputed flags,
 * to DiscoveredDeviceCompanion.itemCard each time it is called.
 */
package app.settings.ui2;

import androidx.compose.ui.Modifier;

import app.config3.ProgressBarState;

import x.Key;

import u1.StateRecord;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import z.PaddingValues;

import z0.Composer;

import z0.ComposerKt;

import app.api.Painter;


import w0.ItemShape;

import w0.AnimationSpec;

import t.ContentPadding;

public final class ItemContentLambda implements Function2 {
    public final AnimationSpec animation;
    public final PaddingValues boxModifier;
    public final ContentPadding column;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Painter painter;
    public final int scope;
    public final Key shape;
    public final ProgressBarState state;
    public final boolean text;
    public final StateRecord toggle;
    public final ItemShape flexRow;

    /**
     * Each parameter lands in one field in order, and the final int is kept as scope, used only to
     * build the flags.
     */
    public ItemContentLambda(Modifier modifier, ProgressBarState progressBarState, Function0 voidAction, boolean z, Key key, ItemShape itemShape, StateRecord stateRecord, ContentPadding contentPadding, AnimationSpec animationSpec, PaddingValues paddingValues, Painter painter, int i) {
        this.modifier = modifier;
        this.state = progressBarState;
        this.onClick = voidAction;
        this.text = z;
        this.shape = key;
        this.flexRow = itemShape;
        this.toggle = stateRecord;
        this.column = contentPadding;
        this.animation = animationSpec;
        this.boxModifier = paddingValues;
        this.painter = painter;
        this.scope = i;
    }

    @Override // xe.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Number) obj2).intValue();
        // The value of scope with its lowest bit set goes through updateChangedFlags, while the
        // incoming int is unboxed and ignored, so a non-Number argument throws ClassCastException.
        int iU = ComposerKt.updateChangedFlags(this.scope | 1);
        // Values are passed in constructor order, which differs from the field declaration order,
        // and flexRow, holding the ItemShape, goes sixth.
        DiscoveredDeviceCompanion.itemCard(this.modifier, this.state, this.onClick, this.text, this.shape, this.flexRow, this.toggle, this.column, this.animation, this.boxModifier, this.painter, c, iU);
        return kotlin.Unit.INSTANCE;
    }
}
