/*
 * Draws one part of a dropdown item: kind 0 draws its text label, and any other kind draws its
 * icon. Both pass ColorOps.UNSPECIFIED as the colour and call skipRest when the flag check says
 * the pass can be skipped.
 */
package app.album;


import app.material.Icons;
import app.material.Texts;

import kotlin.jvm.functions.Function2;

import app.graphics.ColorOps;

import app.runtime.UiComposer;

public final class ToolbarIconContent implements Function2 {
    public final int kind;
    /**
     * Supplies both the label text and the icon, so one item can back one instance of each kind.
     */
    public final DropdownIconItem item;

    public ToolbarIconContent(DropdownIconItem dropdownIconItem, int i) {
        this.kind = i;
        this.item = dropdownIconItem;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                int flags = ((Number) obj).intValue();
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    // Only the text is item-specific. The remaining arguments are fixed defaults.
                    Texts.text(this.item.text, null, ColorOps.UNSPECIFIED, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                } else {
                    composer.skipRest();
                }
                break;
            default:
                UiComposer composer2 = (UiComposer) composerArg;
                int flags2 = ((Number) obj).intValue();
                if (composer2.shouldRun(flags2 & 1, (flags2 & 3) != 2)) {
                    // The item's text is passed as the icon's second argument, where the
                    // empty-state icons pass null.
                    Icons.icon(this.item.icon, this.item.text, null, ColorOps.UNSPECIFIED, composer2, 3072, 4);
                } else {
                    composer2.skipRest();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
