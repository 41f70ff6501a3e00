/*
 * Replays a settings-screen composable call with arguments captured at construction, taking the
 * composer from invoke's first argument. The first constructor stores whatever kind it is given,
 * and kinds 0 and 1 call SettingsScreenKt.SettingsSection. The second constructor fixes kind 2,
 * which draws ToggleControls. Each shared Object field is cast back in invoke to the type its
 * constructor stored, so the kind and the constructor used must match.
 */
package app.settings;

import androidx.compose.ui.Modifier;

import u1.ColorSource;

import w0.ToggleControls;
import w0.ToggleState;

public final class AgreementLambda implements xe.ComposableSlot {

    public final Modifier modifier;
    public final boolean flag;
    /**
     * Holds the section title String for the SettingsSection kinds, or the ToggleState for the
     * toggle kind.
     */
    public final Object label;
    public final Object model;
    public final Object onAction;
    public final int flags;
    public final int kind;

    public AgreementLambda(String str, boolean z, Modifier modifier, SettingViewModel settingViewModel, xe.VoidAction voidAction, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.flag = z;
        this.modifier = modifier;
        this.model = settingViewModel;
        this.onAction = voidAction;
        this.flags = i;
    }

    public AgreementLambda(Modifier modifier, boolean z, ToggleState check, x.ShapeSource shape, ColorSource colors, int i) {
        this.kind = 2;
        this.modifier = modifier;
        this.flag = z;
        this.label = check;
        this.model = shape;
        this.onAction = colors;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The stored flags get their lowest bit set before updateChangedFlags, so flags 4
                // is passed on as 5 and flags 5 stays 5.
                SettingsScreenKt.SettingsSection((String) this.label, this.flag, this.modifier, (SettingViewModel) this.model, (xe.VoidAction) this.onAction, (z0.Composer) composerArg, z0.ComposerKt.updateChangedFlags(this.flags | 1));
                return ie.Unit.INSTANCE;
            case 1:
                SettingsScreenKt.SettingsSection((String) this.label, this.flag, this.modifier, (SettingViewModel) this.model, (xe.VoidAction) this.onAction, (z0.Composer) composerArg, z0.ComposerKt.updateChangedFlags(this.flags | 1));
                return ie.Unit.INSTANCE;
            default:
                ToggleControls.draw(this.modifier, this.flag, (ToggleState) this.label, (x.ShapeSource) this.model, (ColorSource) this.onAction, (z0.Composer) composerArg, z0.ComposerKt.updateChangedFlags(this.flags | 1));
                return ie.Unit.INSTANCE;
        }
    }
}
