/*
 * Builds the app theme: a static block makes a light and a dark color scheme from ColorPalette,
 * and SettingsScreen, written against the Composer directly, reads the saved dark flag, keeps it
 * in saveable state, hands AdCache a callback tied to that state, and wraps content in
 * MaterialTheme with the chosen scheme, SpacingTokens.spacing and a typography built from ten font
 * specs. The color schemes are shared statics, while the typography is rebuilt each time the body
 * runs.
 */
package app.theme;

import app.collections.ListUtils;
import app.config2.AppConfigurator;
import app.config2.AdCache;
import app.coroutines.ActionThunk;
import app.di.TextStyle;

import app.prefs2.AppPrefs;
import app.resources.HandleRegistryTwo;
import app.saveable.RememberSaveable;

import c3.FieldSpec;
import c3.FieldValue;
import c3.WorkSpec;

import com.google.android.gms.internal.measurement.l4_2;

import org.jetbrains.compose.resources.FontResource;

import na.ConnectionStatus;

import u1.Color;

import w0.MaterialTheme;
import w0.ThemeValues;
import w0.TypographyHolder;
import w0.ValueEncoder;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;


import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;

import ze.Handles;

public abstract class SettingsSection {

    /**
     * Both schemes are created once in the static block and shared by every composition.
     */
    public static final ThemeValues darkColorScheme;
    public static final ThemeValues lightColorScheme;

    static {
        long background = ConnectionStatus.background;
        long onBackground = ConnectionStatus.onBackground;
        long error = ConnectionStatus.error;
        ValueEncoder.darkColors(background, 0L, onBackground, error, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -38);
        ValueEncoder.lightColors(background, 0L, onBackground, error, 0L, 0L, 0L, Color.neutral, 0L, ColorPalette.primaryColor, 0L, Color.neutral, 0L, 0L, -172070);
        // The light builder makes lightColorScheme and the dark builder makes darkColorScheme.
        // SettingsScreen picks darkColorScheme when the saved dark flag is true.
        lightColorScheme = ValueEncoder.lightColors(
                ColorPalette.onPrimaryColor,
                Color.neutral,
                0L,
                ColorPalette.onPrimaryColor,
                Color.neutral,
                ColorPalette.secondaryColor,
                Color.neutral,
                ColorPalette.outlineColor,
                ColorPalette.errorColor,
                ColorPalette.whiteColor,
                ColorPalette.errorColor,
                0L,
                ColorPalette.surfaceColor,
                ColorPalette.onPrimaryColor,
                -1078060644
        );
        // Takes its arguments in the same positional order as the light builder above, so keep
        // slot positions aligned when editing either scheme.
        darkColorScheme = ValueEncoder.darkColors(
                ColorPalette.disabledColor,
                Color.neutral,
                0L,
                ColorPalette.highlightColor,
                Color.neutral,
                ColorPalette.borderColor,
                Color.neutral,
                ColorPalette.shadowColor,
                ColorPalette.backgroundColor,
                ColorPalette.accentColor,
                ColorPalette.backgroundColor,
                ColorPalette.hintColor,
                ColorPalette.accentColor,
                -1078060644
        );
    }

    public static final void SettingsScreen(int changed, Composer composer) {
        Object empty = Composer.Companion.getEmpty();
        // This start call and endRestartGroup at the bottom must stay paired; the restart group
        // lets the runtime re-run just this function.
        composer.startRestartGroup(835804129);
        // The low two bits of changed equal 2 when the caller marked the inputs unchanged; only
        // then may the composer skip the body and jump to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AppPrefs instance = AppPrefs.store;
            // AppPrefs.store must be set before this screen composes; otherwise composing throws
            // IllegalStateException.
            if (instance == null) {
                throw new IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().");
            }
            boolean isDarkTheme2 = instance.isDarkTheme();
            Object[] inputs = new Object[0];
            boolean changedDark = composer.changed(isDarkTheme2);
            Object cached = composer.rememberedValue();
            // The loader is replaced when the dark flag differs from the last composition or
            // nothing is remembered yet; with mode 0 it returns StateFactory.of(flag).
            if (changedDark || cached == empty) {
                cached = new SupportedLocalesLoader(isDarkTheme2, 0);
                composer.updateRememberedValue(cached);
            }
            // The remembered loader is passed as the initializer, and the empty inputs array
            // supplies no keys.
            MutableState darkThemeState = (MutableState) RememberSaveable.rememberSaveable(inputs, (Function0) cached, composer, 0);
            AdCache adCacheCompanion = AppConfigurator.adCache;
            boolean changedState = composer.changed(darkThemeState);
            Object cachedCallback = composer.rememberedValue();
            // The callback is rebuilt only when a different state object comes back, so it stays
            // bound to the current state.
            if (changedState || cachedCallback == empty) {
                cachedCallback = new ActionThunk(darkThemeState, 12);
                composer.updateRememberedValue(cachedCallback);
            }
            // Reassigned on each execution of the body, so the shared AdCache callback points at
            // the state of the latest run.
            adCacheCompanion.callback = (Function0) cachedCallback;
            ThemeValues colorsState = ((Boolean) darkThemeState.getValue()).booleanValue() ? darkColorScheme : lightColorScheme;
            // Ten specs, each pairing a font resource from HandleRegistryTwo with a FieldValue and
            // a 0 or 1 flag; the composer is passed in, so these calls run in this fixed order on
            // each execution.
            FieldSpec[] fieldSpecs = new FieldSpec[10];
            FontResource value = (FontResource) HandleRegistryTwo.altHandle14.getValue();
            FieldValue firstField1 = FieldValue.first;
            fieldSpecs[0] = Handles.create(value, firstField1, 0, composer);
            FontResource value1 = (FontResource) HandleRegistryTwo.altHandle15.getValue();
            FieldValue secondField1 = FieldValue.second;
            fieldSpecs[1] = Handles.create(value1, secondField1, 0, composer);
            fieldSpecs[2] = Handles.create((FontResource) HandleRegistryTwo.altHandle11.getValue(), firstField1, 1, composer);
            FontResource value2 = (FontResource) HandleRegistryTwo.altHandle13.getValue();
            FieldValue thirdField1 = FieldValue.third;
            fieldSpecs[3] = Handles.create(value2, thirdField1, 1, composer);
            fieldSpecs[4] = Handles.create((FontResource) HandleRegistryTwo.altHandle6.getValue(), secondField1, 1, composer);
            FontResource value3 = (FontResource) HandleRegistryTwo.altHandle10.getValue();
            FieldValue fourthField1 = FieldValue.fourth;
            fieldSpecs[5] = Handles.create(value3, fourthField1, 1, composer);
            FontResource value4 = (FontResource) HandleRegistryTwo.altHandle8.getValue();
            FieldValue fifthField1 = FieldValue.fifth;
            fieldSpecs[6] = Handles.create(value4, fifthField1, 1, composer);
            fieldSpecs[7] = Handles.create((FontResource) HandleRegistryTwo.altHandle9.getValue(), fourthField1, 0, composer);
            fieldSpecs[8] = Handles.create((FontResource) HandleRegistryTwo.altHandle5.getValue(), fifthField1, 0, composer);
            fieldSpecs[9] = Handles.create((FontResource) HandleRegistryTwo.altHandle12.getValue(), thirdField1, 0, composer);
            WorkSpec workSpec = new WorkSpec(ListUtils.listOf(fieldSpecs));
            FieldValue sixthField2 = FieldValue.sixth;
            long size24 = l4_2.C(24);
            // The five styles share workSpec and differ only in FieldValue and in size, 24, 18,
            // 16, 14 and 12, each passed through l4_2.C first.
            TextStyle dim1 = new TextStyle(0L, size24, sixthField2, workSpec, 0L, 0, 0L, 16777177);
            long size18 = l4_2.C(18);
            TextStyle dim2 = new TextStyle(0L, size18, firstField1, workSpec, 0L, 0, 0L, 16777177);
            long size16 = l4_2.C(16);
            TextStyle dim3 = new TextStyle(0L, size16, firstField1, workSpec, 0L, 0, 0L, 16777177);
            FieldValue seventhField1 = FieldValue.seventh;
            long size14 = l4_2.C(14);
            TextStyle dim4 = new TextStyle(0L, size14, seventhField1, workSpec, 0L, 0, 0L, 16777177);
            long size12 = l4_2.C(12);
            TextStyle dim5 = new TextStyle(0L, size12, sixthField2, workSpec, 0L, 0, 0L, 16777177);
            // Slot positions matter: dim1 to dim4 fill four consecutive slots and dim5 a later
            // one, with the other slots null.
            TypographyHolder typography = new TypographyHolder(null, null, null, null, dim1, dim2, dim3, dim4, null, null, dim5, 22943);
            MaterialTheme.content(colorsState, SpacingTokens.spacing, typography, composer, 3120);
        } else {
            // Taken when the composer allowed skipping, leaving the previous output in place.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // endRestartGroup can return null, and then no restart block is registered; otherwise the
        // scope gets a block built from changed so this function can be re-run.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new io.ktor.server.http.content.c_2(changed, 17));
        }
    }
}
