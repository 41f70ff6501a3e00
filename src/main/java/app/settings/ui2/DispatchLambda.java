/*
 * A Compose callback holding an action, a Modifier, a ContentPadding and a Painter, which it
 * passes to either ScreenContentKt.Scaffold or ButtonKt.Button depending on the kind set at
 * construction.
 */
package app.settings.ui2;


import androidx.compose.ui.Modifier;

import w0.ButtonKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import o3.ContentPadding;

import app.api.Painter;

import z0.Composer;

import z0.ComposerKt;

public final class DispatchLambda implements Function2 {
    public final int $kind;
    public final Function0 action;
    public final int button;
    public final ContentPadding callback;
    public final Painter item;
    public final Modifier modifier;

    public DispatchLambda(Function0 voidAction, Modifier modifier, ContentPadding contentPadding, Painter painter, int i, int i2) {
        // The last constructor argument picks the target: 0 means Scaffold, and any other value
        // means Button.
        this.$kind = i2;
        this.action = voidAction;
        this.modifier = modifier;
        this.callback = contentPadding;
        this.item = painter;
        this.button = i;
    }

    @Override // xe.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                Composer c = (Composer) obj;
                ((Number) obj2).intValue();
                // The value of button with its lowest bit set becomes the flags, computed the same
                // way on both paths.
                int iU = ComposerKt.updateChangedFlags(this.button | 1);
                ScreenContentKt.Scaffold(this.action, this.modifier, this.callback, this.item, c, iU);
                break;
            default:
                Composer c2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iU2 = ComposerKt.updateChangedFlags(this.button | 1);
                // Receives the same arguments, in the same order, as the Scaffold call.
                ButtonKt.Button(this.action, this.modifier, this.callback, this.item, c2, iU2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
