/*
 * Restart block that calls SettingComponents.SwitchSetting again with the captured item, two
 * booleans, callback and modifier, so the composer can redraw the switch on its own.
 */
package app.settings.ui;

import app.settings.model2.SettingItemJson;
import common.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import runtime.Composer;
import runtime.ComposerKt;

public final class ListItemWrapper implements Function2 {
    public final boolean enabled;
    public final SettingItemJson item;
    public final Modifier modifier;
    public final Function1 onChange;
    public final boolean selected;

    public ListItemWrapper(SettingItemJson settingItemJson, boolean z, Function1 configBlock, Modifier modifier, boolean z2, int i) {
        this.item = settingItemJson;
        this.enabled = z;
        this.onChange = configBlock;
        this.modifier = modifier;
        this.selected = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2 is not read; the flags come from the constant 1 through updateChangedFlags, and the
        // Composer cast fails for any other first argument.
        int i2 = ComposerKt.updateChangedFlags(1);
        boolean z = this.enabled;
        SettingComponents.SwitchSetting(this.item, z, this.onChange, this.modifier, this.selected, composer, i2);
        return Unit.INSTANCE;
    }
}
