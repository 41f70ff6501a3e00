/*
 * Composable content that draws one button whose click action is an AlbumNameAction built from the
 * title, action, item list, click callback and three state holders. The action is kept in the
 * composer's slot and rebuilt only when the title, action, item list or click callback changes.
 * The state holders are not part of that check, so new holder instances alone do not rebuild it.
 * The button's label comes from DialogComposables.buttonContent.
 */
package app.album;


import app.settings.AlbumNameAction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.material.Buttons;

import app.runtime.MutableStateHolder;
import app.runtime.SlotMarker;
import app.runtime.UiComposer;

import java.util.List;

public final class AlbumListContent implements Function2 {
    public final String title;
    public final Function0 action;
    /**
     * Held as Object and cast back to List when the action is built.
     */
    public final Object items;
    public final Function1 onItemClick;
    public final MutableStateHolder state1;
    public final MutableStateHolder state2;
    public final MutableStateHolder state3;

    public AlbumListContent(String str, Function0 voidAction, List list, Function1 configBlock, MutableStateHolder firstState, MutableStateHolder secondState, MutableStateHolder thirdState) {
        this.title = str;
        this.action = voidAction;
        this.items = list;
        this.onItemClick = configBlock;
        this.state1 = firstState;
        this.state2 = secondState;
        this.state3 = thirdState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags = ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj;
        // Same flag check as the other content lambdas. A skipped pass calls skipRest and draws
        // nothing new.
        if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            // Non-short-circuit | keeps all four change checks running on every pass.
            boolean dirty = composer.changed(this.title) | composer.changed(this.action) | composer.changedInstance(this.items) | composer.changed(this.onItemClick);
            Object remembered = composer.nextSlot();
            // On the first pass the slot holds the empty marker, so the action is always built
            // once.
            if (dirty || remembered == SlotMarker.EMPTY) {
                AlbumNameAction albumNameAction = new AlbumNameAction(this.title, this.action, (List) this.items, this.onItemClick, this.state1, this.state2, this.state3);
                composer.storeSlot(albumNameAction);
                remembered = albumNameAction;
            }
            Buttons.button((Function0) remembered, null, false, null, null, null, null, null, null, DialogComposables.buttonContent, composer, 805306368, 510);
        } else {
            composer.skipRest();
        }
        return kotlin.Unit.INSTANCE;
    }
}
