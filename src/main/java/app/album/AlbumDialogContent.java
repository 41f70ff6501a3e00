/*
 * Supplies the body of a dialog button as a composable lambda. On each pass it asks the composer
 * whether work is needed, remembers an ActionCallback built from the confirm callback and builder,
 * and draws a text button labelled with the message. The two kinds differ only in the
 * ActionCallback kind, the slot key and the TextContent variant they pass. The remembered callback
 * lives in the composer's slot, so nextSlot and storeSlot must run in the same order on every
 * pass.
 */
package app.album;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.lambdas.SlotLambdas;

import app.material.Buttons;

import app.readable.ReadableBuilder;

import app.runtime.SlotMarker;
import app.runtime.UiComposer;

import app.settings.TextContent;

public final class AlbumDialogContent implements Function2 {
    public final int kind;
    public final Function1 onConfirm;
    public final ReadableBuilder onDismiss;
    public final String message;

    public AlbumDialogContent(Function1 configBlock, ReadableBuilder readableBuilder, String message, int i2) {
        this.kind = i2;
        this.onConfirm = configBlock;
        this.onDismiss = readableBuilder;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                int flags = ((Number) obj).intValue();
                // The low two bits of flags feed shouldRun. For flags 6, bit 0 is clear and (6 &
                // 3) is 2, so the second argument is false. When shouldRun returns false, skipRest
                // is called instead of drawing.
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    // Uses | rather than || so both change checks run on every pass, keeping the
                    // sequence of composer calls the same whatever the first result is.
                    boolean dirty = composer.changed(this.onConfirm) | composer.changedInstance(this.onDismiss);
                    Object remembered = composer.nextSlot();
                    // A new callback is built only when an input changed or the slot still holds
                    // the empty marker on the first pass. Otherwise the stored instance is reused,
                    // so the button keeps the same action object across passes.
                    if (dirty || remembered == SlotMarker.EMPTY) {
                        // Case 0 wraps the callback with ActionCallback kind 1, and the default
                        // case uses kind 0.
                        remembered = new ActionCallback(this.onConfirm, this.onDismiss, 1);
                        composer.storeSlot(remembered);
                    }
                    // The number passed to SlotLambdas.create keys the label lambda. Each case
                    // uses its own key and TextContent variant, both built around the same
                    // message.
                    Buttons.textButton((Function0) remembered, null, false, null, null, null, SlotLambdas.create(-1903488056, new TextContent(this.message, 2), composer), composer, 805306368, 510);
                } else {
                    composer.skipRest();
                }
                break;
            default:
                UiComposer composer2 = (UiComposer) composerArg;
                int flags2 = ((Number) obj).intValue();
                if (composer2.shouldRun(flags2 & 1, (flags2 & 3) != 2)) {
                    boolean dirty2 = composer2.changed(this.onConfirm) | composer2.changedInstance(this.onDismiss);
                    Object remembered2 = composer2.nextSlot();
                    if (dirty2 || remembered2 == SlotMarker.EMPTY) {
                        remembered2 = new ActionCallback(this.onConfirm, this.onDismiss, 0);
                        composer2.storeSlot(remembered2);
                    }
                    Buttons.textButton((Function0) remembered2, null, false, null, null, null, SlotLambdas.create(-1871850934, new TextContent(this.message, 1), composer2), composer2, 805306368, 510);
                } else {
                    composer2.skipRest();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
