/*
 * Holds seven composable button variants in one class, chosen by `index`, each wired to the stored
 * `content` callback. Variants 0, 3 and 4 draw icon buttons with different icons. Variant 2 draws
 * a text button whose click handler is remembered across recompositions. Variants 1, 5 and 6
 * delegate to helper composables with recomputed changed flags. The icon and text variants skip
 * their body when the composer reports no change.
 */
package app.cast;

import app.album.DialogComposables;
import app.compose.ComposeUtils;
import app.compose.SlotValues;
import app.compose.UiComposer;
import app.composable.ComposableBlock;
import app.material.Buttons;
import app.screens.ActionButtons;
import app.settings.ui2.SettingsScaffold;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    /**
     * Values 0 to 5 have their own branches, and any other value falls to the default
     * `secondaryAction` branch.
     */
    public final int index;
    public final Function0 content;

    /**
     * The first argument is ignored and the second becomes `index`: `new ScreenContent(9, 2, f)`
     * selects the text-button variant.
     */
    public ScreenContent(int i, int i2, Function0 function0) {
        this.index = i2;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                // Composes when the low flag bit is set or bits 0 and 1 differ from 2; otherwise
                // the previous output is kept by `skipToGroupEnd`.
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    ComposableBlock iconContent = ComposeScreens.iconContent;
                    // The callback goes straight to the button as its click action, with
                    // `ComposeScreens.iconContent` as the icon slot.
                    Buttons.iconButton(this.content, null, false, null, null, null, iconContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                // As in variants 5 and 6, the incoming flags are ignored and new ones are built
                // from 1 before delegating.
                int changed = ComposeUtils.updateChangedFlags(1);
                SettingsScaffold.actionButton(this.content, composer, changed);
                // `break` reaches the shared return after the switch, which also yields `Unit`.
                break;
            }
            case 2: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    Function0 callback = this.content;
                    // `changed` compares the callback against the value stored for it in the slot
                    // table, so a new lambda instance counts as a change.
                    boolean changed = composer.changed(callback);
                    Object remembered = composer.rememberedValue();
                    // Recreate the click handler only when the callback changed or nothing is remembered yet.
                    if (changed || remembered == SlotValues.EMPTY) {
                        // The button receives a `CastAction` built with variant 12 around the
                        // callback, not the callback itself.
                        remembered = new CastAction(12, callback);
                        composer.updateRememberedValue(remembered);
                    }
                    Buttons.textButton((Function0) remembered, null, false, null, null, null, null, null, null,
                            SettingsScaffold.actionLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    // Variants 3 and 4 differ only in which `DialogComposables` icon they pass.
                    ComposableBlock icon = DialogComposables.primaryIcon;
                    Buttons.iconButton(this.content, null, false, null, null, null, icon, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    ComposableBlock icon = DialogComposables.secondaryIcon;
                    Buttons.iconButton(this.content, null, false, null, null, null, icon, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                ActionButtons.primaryAction(this.content, composer, changed);
                break;
            }
            default: {
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                // Reached for index 6 and for any index outside 0 to 5.
                ActionButtons.secondaryAction(this.content, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the three-argument constructor, here the first argument is the index.
     */
    public ScreenContent(int i, Function0 function0) {
        this.index = i;
        this.content = function0;
    }
}
