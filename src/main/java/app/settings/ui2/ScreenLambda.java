/*
 * A Compose callback that re-invokes ScreenContentKt.screen with captured state, actions, a
 * Callback, a ScreenState and a Painter, plus three flag values.
 */
package app.settings.ui2;

import hi.Flow;

import app.config3.ProgressBarState;

import app.config3.NetworkState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import xe.Callback;

import w0.ScreenState;

import app.api.Painter;

import z0.Composer;

import z0.ComposerKt;


public final class ScreenLambda implements Function2 {
    public final Callback bar;
    public final Function0 button;
    public final Flow content;
    public final NetworkState divider;
    public final int interactionSource;
    public final ScreenState item;
    public final int networkState;
    public final Painter onClick;
    public final Function0 onLongClick;
    public final Function0 pagerState;
    public final int scope;
    public final Function0 switchAction;
    public final ProgressBarState toggle;

    /**
     * Each argument goes to one field: content holds the Flow, toggle the ProgressBarState,
     * divider the NetworkState and onClick the Painter, while onLongClick is always null and
     * invoke never reads it.
     */
    public ScreenLambda(Flow flow, ProgressBarState progressBarState, NetworkState networkState, Function0 voidAction, Function0 voidAction2, Function0 voidAction3, Callback callback, ScreenState screenState, Painter painter, int i, int i2, int i3) {
        this.content = flow;
        this.toggle = progressBarState;
        this.divider = networkState;
        this.switchAction = voidAction;
        this.button = voidAction2;
        this.pagerState = voidAction3;
        this.bar = callback;
        this.item = screenState;
        this.onClick = painter;
        this.interactionSource = i;
        this.networkState = i2;
        this.scope = i3;
        this.onLongClick = null;
    }

    @Override // xe.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Number) obj2).intValue();
        // The three flag values reach screen in different ways: interactionSource, with its low
        // bit set, goes through updateChangedFlags, networkState goes through it unchanged, and
        // scope is passed raw. Example: an interactionSource of 6 becomes 7 before the update.
        int iU = ComposerKt.updateChangedFlags(this.interactionSource | 1);
        ScreenContentKt.screen(this.content, this.toggle, this.divider, this.switchAction, this.button, this.pagerState, this.bar, this.item, this.onClick, c, iU, ComposerKt.updateChangedFlags(this.networkState), this.scope);
        return kotlin.Unit.INSTANCE;
    }
}
